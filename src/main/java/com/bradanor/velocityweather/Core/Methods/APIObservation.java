package com.bradanor.velocityweather.Core.Methods;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.BuoyArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.ConditionArray;
import com.bradanor.velocityweather.Core.Models.Observation.EarthquakeArray;
import com.bradanor.velocityweather.Core.Models.Observation.LightningStrikeArray;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReportArray;
import com.bradanor.velocityweather.Core.Models.Observation.Ship;
import com.bradanor.velocityweather.Core.Models.Observation.ShipArray;
import com.bradanor.velocityweather.Core.Parsers.Observation.BuoyParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.ConditionParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.EarthquakeParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.LightningStrikeParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.LocalStormReportParser;
import com.bradanor.velocityweather.Core.Parsers.Observation.ShipParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <h1>APIObservation</h1>
 * This allows you to access observation endpoints.
 */
public class APIObservation extends APIBase {

    public APIObservation() { }

    /**
     * This returns the latest buoy observation given the station ID.
     *
     * @param stationId The station ID.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<Buoy> getBuoy(@NonNull String stationId) {
        Preconditions.checkNotNull(stationId, "stationId cannot be null");

        // The station ID is appended to the path unescaped and must be path-safe.
        String url = "reports/buoy/station/" + stationId;

        return new TextProductRequest<>(url, null, new BuoyParser());
    }

    /**
     * This returns the buoy in a region. The region is a box defined by two coordinates.
     *
     * @param coordinate1 The 1st coordinate used to create the box.
     * @param coordinate2 The 2nd coordinate used to create the box.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<BuoyArray> getBuoys(@NonNull LatLng coordinate1, @NonNull LatLng coordinate2) {
        // The messages call coordinate1 the north-west corner and coordinate2 the south-east
        // corner, so pass the corners in that order.
        Preconditions.checkNotNull(coordinate1, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(coordinate2, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(coordinate1, coordinate2);

        return new TextProductRequest<>("reports/buoy/region", parameters, new BuoyParser());
    }

    /**
     * This returns the nearest personal weather station measurement to a coordinate.
     *
     * @param coordinate The coordinate it should perform http requests with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<Condition> getCWOP(@NonNull LatLng coordinate) {

        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        // Locale.US forces a dot decimal separator. Coordinates are rounded to five decimals, e.g.
        // -86.5861237 is sent as "-86.58612".
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));

        return new TextProductRequest<>("reports/cwop/nearest", parameters, new ConditionParser());
    }

    /**
     * This returns earthquake information within a radius.
     *
     * @param coordinate The coordinate it should perform http requests with.
     * @param radius The radius to use to generate the search area.
     * @param maxAge (Optional) The maximum age (in minutes) to limit returned data to. If not positive, no max age is imposed.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<EarthquakeArray> getEarthquakes(@NonNull LatLng coordinate, float radius, int maxAge) {

        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        // String.valueOf sends full double precision, and the float radius always prints a
        // decimal, e.g. 25f as "25.0".
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        parameters.put("radius", String.valueOf(radius));
        // "0" is always sent, so no magnitude floor applies.
        parameters.put("min_magnitude", "0");
        // Only a positive maxAge is sent; zero or a negative value omits max_age. The shorter
        // overloads rely on this by passing -1 to mean no limit.
        if(maxAge > 0) parameters.put("max_age", maxAge);

        return new TextProductRequest<>("reports/earthquake/radius", parameters, new EarthquakeParser());
    }

    /**
     * This returns lightning strikes within a region.
     *
     * @param northWest This is the top left corner of the square the search will be performed with.
     * @param southEast This is the bottom right corner of the square the search will be performed with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<LightningStrikeArray> getLightningStrikes(@NonNull LatLng northWest, @NonNull LatLng southEast) {
        // Null times make the full overload omit both time_start and time_end.
        return getLightningStrikes(northWest, southEast, null, null);
    }

    /**
     * This returns lightning strikes within a region.
     *
     * @param northWest This is the top left corner of the square the search will be performed with.
     * @param southEast This is the bottom right corner of the square the search will be performed with.
     * @param timeStart The time period start used when searching for lightning strikes. Null to omit.
     * @param timeEnd The time period end used when searching for lightning strikes. Null to omit.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<LightningStrikeArray> getLightningStrikes(@NonNull LatLng northWest, @NonNull LatLng southEast, @Nullable ZonedDateTime timeStart, @Nullable ZonedDateTime timeEnd) {
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(northWest, southEast);

        // withZone(GMT) converts each instant to GMT before formatting, so the literal 'Z' is
        // accurate. For example, 09:30 at offset -05:00 is sent as 14:30:00Z. Fractions of a
        // second are dropped.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneId.of("GMT"));
        // Each bound is optional and sent on its own; nothing checks that start precedes end.
        if(timeStart != null) {
            parameters.put("time_start", timeStart.format(dateTimeFormatter));
        }

        if(timeEnd != null) {
            parameters.put("time_end", timeEnd.format(dateTimeFormatter));
        }

        return new TextProductRequest<>("reports/lightning/region", parameters, new LightningStrikeParser());
    }

    /**
     * This returns local storm reports.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<LocalStormReportArray> getLocalStormReports() {
        // The cast selects the Date overload. A bare (null, null) would be ambiguous against the
        // LatLng pair overload.
        return getLocalStormReports((Date)null, null);
    }

    /**
     * This returns local storm reports.
     *
     * @param timeStart The time period start used when searching for local storm reports. Null to omit.
     * @param timeEnd The time period end used when searching for local storm reports. Null to omit.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<LocalStormReportArray> getLocalStormReports(@Nullable Date timeStart, @Nullable Date timeEnd) {
        APIParameters parameters = new APIParameters();

        // A new SimpleDateFormat per call keeps it unshared, since SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // UTC makes the formatted fields match the literal 'Z'. Without it the device's default
        // zone would be formatted under a 'Z' suffix.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        if(timeStart != null) {
            parameters.put("time_start", sdf.format(timeStart));
        }

        if(timeEnd != null) {
            parameters.put("time_end", sdf.format(timeEnd));
        }

        return new TextProductRequest<>("reports/lsr/all", parameters, new LocalStormReportParser());
    }

    /**
     * This returns local storm reports.
     *
     * @param northWest This is the top left corner of the square the search will be performed with.
     * @param southEast This is the bottom right corner of the square the search will be performed with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<LocalStormReportArray> getLocalStormReports(@NonNull LatLng northWest, @NonNull LatLng southEast) {
        return getLocalStormReports(northWest, southEast, null, null);
    }

    /**
     * This returns local storm reports.
     *
     * @param northWest This is the top left corner of the square the search will be performed with.
     * @param southEast This is the bottom right corner of the square the search will be performed with.
     * @param timeStart The time period start used when searching for local storm reports. Null to omit.
     * @param timeEnd The time period end used when searching for local storm reports. Null to omit.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<LocalStormReportArray> getLocalStormReports(@NonNull LatLng northWest, @NonNull LatLng southEast, @Nullable Date timeStart, @Nullable Date timeEnd) {
        // The corners must come north-west first, then south-east, as the messages state.
        Preconditions.checkNotNull(northWest, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(southEast, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(northWest, southEast);

        // Same UTC formatting as the overload without a region; keep both in step.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        if(timeStart != null) {
            parameters.put("time_start", sdf.format(timeStart));
        }

        if(timeEnd != null) {
            parameters.put("time_end", sdf.format(timeEnd));
        }

        return new TextProductRequest<>("reports/lsr/region", parameters, new LocalStormReportParser());
    }

    /**
     * This returns METAR observations for a certain coordinate.
     *
     * @param coordinate The coordinate it should perform http requests with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<Condition> getMETAR(@NonNull LatLng coordinate) {

        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // These fixed within_radius and max_age values are always sent by this overload. The
        // maxAge overload sends max_age only, with no radius.
        parameters.put("within_radius", "500");
        parameters.put("max_age", "360");

        return new TextProductRequest<>("reports/metar/nearest", parameters, new ConditionParser());
    }

    /**
     * This returns the nearest ship observation to a coordinate.
     *
     * @param coordinate The coordinate it should perform http requests with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<Ship> getShip(@NonNull LatLng coordinate) {

        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        // Full double precision is sent here, unlike the five-decimal METAR and CWOP lookups.
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));

        return new TextProductRequest<>("reports/ship/nearest", parameters, new ShipParser());
    }

    /**
     * This returns all of the ships in the specified radius.
     *
     * @param coordinate The coordinate it should perform http requests with.
     * @param radius The radius to use to generate the search area.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<ShipArray> getShips(@NonNull LatLng coordinate, float radius) {

        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        parameters.put("lat", String.valueOf(coordinate.latitude));
        parameters.put("lon", String.valueOf(coordinate.longitude));
        // String.valueOf prints the float as given, e.g. 10f as "10.0". No Math.abs is applied,
        // unlike the METAR and CWOP radius lookups.
        parameters.put("radius", String.valueOf(radius));

        return new TextProductRequest<>("reports/ship/radius", parameters, new ShipParser());
    }

    /**
     * This returns all of the buoys.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<BuoyArray> getBuoys() {

        APIParameters parameters = new APIParameters();

        return new TextProductRequest<>("reports/buoy/all", parameters, new BuoyParser());
    }

    /**
     * This returns all available lightning strikes worldwide.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<LightningStrikeArray> getLightningStrikes() {
        // The box spans latitude 90 to -90 and longitude -180 to 179.999. The null times mean no
        // time bounds are sent.
        return getLightningStrikes(new LatLng(90.0, -180.0), new LatLng(-90.0, 179.999), null, null);
    }

    /**
     * This returns the ship in a region. The region is a box defined by two coordinates.
     *
     * @param coordinate1 The 1st coordinate used to create the box.
     * @param coordinate2 The 2nd coordinate used to create the box.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<ShipArray> getShips(@NonNull LatLng coordinate1, @NonNull LatLng coordinate2) {
        // The corners must come north-west first, then south-east, as the messages state.
        Preconditions.checkNotNull(coordinate1, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(coordinate2, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(coordinate1, coordinate2);

        return new TextProductRequest<>("reports/ship/region", parameters, new ShipParser());
    }

    /**
     * This returns METAR observations within a radius.
     *
     * @param coordinate The coordinate it should perform http requests with.
     * @param radius The radius used to generate the search area.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<ConditionArray> getMETAR(@NonNull LatLng coordinate, float radius) {

        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // Math.abs keeps the radius non-negative, e.g. -25f is sent as "25.00000".
        parameters.put("radius", String.format(Locale.US, "%.5f", Math.abs(radius)));

        return new TextProductRequest<>("reports/metar/radius", parameters, new ConditionParser());
    }

    /**
     * This returns all worldwide earthquakes.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<EarthquakeArray> getEarthquakes() {
        // -1 is not positive, so max_age is left out.
        return getEarthquakes(-1);
    }

    /**
     * This returns all worldwide earthquakes.
     *
     * @param maxAge (Optional) The maximum age (in minutes) to limit returned data to. If not positive, no max age is imposed.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<EarthquakeArray> getEarthquakes(int maxAge) {

        APIParameters parameters = new APIParameters();
        parameters.put("min_magnitude", "0");
        // As in the radius overload, only a positive maxAge is sent.
        if(maxAge > 0) parameters.put("max_age", maxAge);

        return new TextProductRequest<>("reports/earthquake/all", parameters, new EarthquakeParser());
    }

    /**
     * This returns all of the ships.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<ShipArray> getShips() {

        APIParameters parameters = new APIParameters();

        return new TextProductRequest<>("reports/ship/all", parameters, new ShipParser());
    }

    /**
     * This returns the latest METAR observation given the station ID.
     *
     * @param stationId The station ID.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<Condition> getMETAR(String stationId) {
        // The null check applies even without @NonNull. The ID is appended to the path unescaped.
        Preconditions.checkNotNull(stationId, "stationId cannot be null");

        String url = "reports/metar/station/" + stationId;

        return new TextProductRequest<>(url, null, new ConditionParser());
    }

    /**
     * This returns the latest CWOP observation given the station ID.
     *
     * @param stationId The station ID.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<Condition> getCWOP(String stationId) {
        // The null check applies even without @NonNull. The ID is appended to the path unescaped.
        Preconditions.checkNotNull(stationId, "stationId cannot be null");

        String url = "reports/cwop/station/" + stationId;

        return new TextProductRequest<>(url, null, new ConditionParser());
    }

    /**
     * This returns the personal weather station measurements within a radius.
     *
     * @param coordinate The center of the search area.
     * @param radius The radius used to generate the search area.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<ConditionArray> getCWOP(@NonNull LatLng coordinate, float radius) {

        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // Math.abs keeps the radius non-negative, e.g. -10f is sent as "10.00000".
        parameters.put("radius", String.format(Locale.US, "%.5f", Math.abs(radius)));

        return new TextProductRequest<>("reports/cwop/radius", parameters, new ConditionParser());
    }

    /**
     * This returns earthquake information within a box.
     *
     * @param coordinate1 This is the top left corner of the square the search will be performed with.
     * @param coordinate2 This is the bottom right corner of the square the search will be performed with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<EarthquakeArray> getEarthquakes(@NonNull LatLng coordinate1, @NonNull LatLng coordinate2) {
        // -1 is not positive, so no max_age is sent.
        return getEarthquakes(coordinate1, coordinate2, -1);
    }

    /**
     * This returns earthquake information within a box.
     *
     * @param coordinate1 This is the top left corner of the square the search will be performed with.
     * @param coordinate2 This is the bottom right corner of the square the search will be performed with.
     * @param maxAge The maximum age (in minutes) to limit returned data to. If not positive, no max age is imposed.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<EarthquakeArray> getEarthquakes(@NonNull LatLng coordinate1, @NonNull LatLng coordinate2, int maxAge) {
        // The corners must come north-west first, then south-east, as the messages state.
        Preconditions.checkNotNull(coordinate1, "North-West coordinate cannot be null");
        Preconditions.checkNotNull(coordinate2, "South-East coordinate cannot be null");

        APIParameters parameters = new APIParameters(coordinate1, coordinate2);
        parameters.put("min_magnitude", "0");
        // Zero or a negative maxAge omits max_age entirely.
        if(maxAge > 0) parameters.put("max_age", maxAge);

        return new TextProductRequest<>("reports/earthquake/region", parameters, new EarthquakeParser());
    }

    /**
     * This returns METAR observations for a certain coordinate.
     *
     * @param coordinate The coordinate it should perform http requests with.
     * @param maxAge The maximum age (in minutes) to limit returned data to.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<Condition> getMETAR(@NonNull LatLng coordinate, int maxAge) {

        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // Unlike the earthquake lookups, max_age is sent whatever its value, including zero or
        // negative. No within_radius is added.
        parameters.put("max_age", String.valueOf(maxAge));

        return new TextProductRequest<>("reports/metar/nearest", parameters, new ConditionParser());
    }

    /**
     * This returns earthquake information within a radius.
     *
     * @param coordinate The coordinate it should perform http requests with.
     * @param radius The radius to use to generate the search area.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<EarthquakeArray> getEarthquakes(@NonNull LatLng coordinate, float radius) {
        // -1 is not positive, so no max_age is sent.
        return getEarthquakes(coordinate, radius, -1);
    }
}
