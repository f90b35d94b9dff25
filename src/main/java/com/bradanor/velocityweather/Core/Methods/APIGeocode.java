package com.bradanor.velocityweather.Core.Methods;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.Parsers.Miscellaneous.PlacemarkParser;
import com.bradanor.velocityweather.Core.Parsers.Miscellaneous.PlacemarkParserV2;
import com.bradanor.velocityweather.Core.Parsers.Miscellaneous.UTCOffsetParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <h1>APIGeocode</h1>
 * This allows you to access the GeoCode endpoint.
 */
public class APIGeocode extends APIBase {

    public APIGeocode() { }

    /**
     * This finds the cities nearest to the specified coordinate.
     *
     * @param coordinate The coordinate http requests should be done with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<PlacemarkArray> getCities(@NonNull LatLng coordinate) {

        // Fails fast on a null coordinate before any parameter is built.
        Preconditions.checkNotNull(coordinate, "coordinate cannon be null");
        APIParameters parameters = new APIParameters();
        // Double.toString is locale-independent and keeps full precision, e.g. 35.5 is sent as
        // "35.5".
        parameters.put("lat", Double.toString(coordinate.latitude));
        parameters.put("lon", Double.toString(coordinate.longitude));

        return new TextProductRequest<>("reports/city/nearest", parameters, new PlacemarkParser());
    }

    /**
     * This finds properties associated with the specified address.
     *
     * @param address The address to look up.
     * @param api_version 0 for a biased lookup, 1 or 2 for a plain lookup; any other value returns null.
     * @param location The bias location for version 0, or null to use a default one.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<PlacemarkArray> getGeocodeByAddress(@NonNull String address, int api_version, LatLng location) {

        Preconditions.checkNotNull(address, "address cannot be null");
        String lon;
        String lat;
        
        // A null location falls back to a fixed bias coordinate. Only version 0 sends the bias, so
        // versions 1 and 2 ignore location entirely.
        if(location != null) {
            lon = String.valueOf(location.longitude);
            lat = String.valueOf(location.latitude);
        } else {
            lon = "-98.583333";
            lat = "39.833333";
        }

        APIParameters parameters = new APIParameters();

        // Versions 0 and 2 parse with PlacemarkParserV2 and version 1 with PlacemarkParser. Any
        // other version returns null, so callers must check the result before using it.
        switch(api_version){
            case 0:
                // The bias is appended as text inside the location value. For example, "Main St"
                // with no location gives "Main St&bias_lon=-98.583333&bias_lat=39.833333".
                parameters.put("location", address + "&bias_lon="+lon+"&bias_lat="+lat);
                return new TextProductRequest<>("reports/geocode/address.json", parameters, new PlacemarkParserV2());
            case 1:
                parameters.put("location", address);
                return new TextProductRequest<>("reports/geocode/address.json", parameters, new PlacemarkParser());
            case 2:
                parameters.put("location", address);
                return new TextProductRequest<>("reports/geocode/address.json", parameters, new PlacemarkParserV2());
            default:
                return null;
        }
    }

    /**
     * This finds properties associated with the specified city name.
     *
     * @param name The city name to perform the lookup with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<PlacemarkArray> getGeocodeByCityName(@NonNull String name) {
        Preconditions.checkNotNull(name, "name cannot be null");

        APIParameters parameters = new APIParameters();
        parameters.put("name", name);

        return new TextProductRequest<>("reports/geocode/city.json", parameters, new PlacemarkParser());
    }

    /**
     * This finds the placemark for this device's location via the public IP.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<PlacemarkArray> getGeocodeByIpAddress() {

        APIParameters parameters = new APIParameters();

        return new TextProductRequest<>("reports/geocode/ipaddress", parameters, new PlacemarkParser());
    }

    /**
     * This finds the placemark for a postal code.
     * @param postalCode A postal code.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<PlacemarkArray> getGeocodeByZip(int postalCode) {

        APIParameters parameters = new APIParameters();

        // The int is sent in plain decimal with no padding, so 501 goes out as "501". Codes
        // containing letters cannot be passed here.
        parameters.put("zip", String.valueOf(postalCode));

        return new TextProductRequest<>("reports/geocode/zip", parameters, new PlacemarkParser());
    }

    /**
     * This gives you the UTC offset for a certain time, and coordinate.
     *
     * @param coordinate The coordinate to get the UTC offset for.
     * @param date The date to get the UTC offset for.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<UTCOffset> getUTCOffset(@NonNull LatLng coordinate, Date date) {
        Preconditions.checkNotNull(coordinate, "coordinate cannon be null");
        // This check makes date required even though the parameter has no @NonNull.
        Preconditions.checkNotNull(date, "utc cannon be null");

        APIParameters parameters = new APIParameters();
        // Locale.US keeps a dot as the decimal separator on any device locale. "%.5f" rounds to
        // five places, e.g. 34.1234567 becomes "34.12346".
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        parameters.put("utc", getBaronDateFormat(date));

        return new TextProductRequest<>("reports/utcoffset/datetime", parameters, new UTCOffsetParser());
    }

    /**
     * This returns cities matching the desired name.
     *
     * @param name The name of the city.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<PlacemarkArray> getCities(@NonNull String name) {
        Preconditions.checkNotNull(name, "name cannon be null");

        APIParameters parameters = new APIParameters();
        parameters.put("name", name);

        return new TextProductRequest<>("reports/city/name", parameters, new PlacemarkParser());
    }

    /**
     * This returns cities matching the desired name within a country.
     *
     * @param name The name of the city.
     * @param countryCode The alpha-2 ISO country code.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<PlacemarkArray> getCities(@NonNull String name, @NonNull String countryCode) {
        Preconditions.checkNotNull(name, "name cannon be null");
        Preconditions.checkNotNull(countryCode, "countryCode cannon be null");

        APIParameters parameters = new APIParameters();
        parameters.put("name", name);
        parameters.put("country_code", countryCode);

        return new TextProductRequest<>("reports/city/name", parameters, new PlacemarkParser());
    }

    /**
     * This returns cities within a shape.
     *
     * @param polygonPointList The points that make up the shape to search with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<PlacemarkArray> getCities(@NonNull @Size(min = 1) List<LatLng> polygonPointList) {
        Preconditions.checkNotNull(polygonPointList, "points cannon be null");

        // An empty list is rejected because the shape string starts from the first point.
        if(polygonPointList.isEmpty())
            throw new IllegalArgumentException("points cannot be empty");

        // Points are written longitude first, with six decimals each, joined by "|". For example,
        // (lat 30, lon -90) then (lat 31, lon -91) gives
        // "-90.000000,30.000000|-91.000000,31.000000". The first point is not repeated at the end.
        String constructShape = String.format(Locale.US,"%f,%f", polygonPointList.get(0).longitude, polygonPointList.get(0).latitude);
        StringBuilder shape = new StringBuilder(constructShape);

        for(int i=1; i<polygonPointList.size(); i++)
            shape.append(String.format(Locale.US, "|%f,%f", polygonPointList.get(i).longitude, polygonPointList.get(i).latitude));

        APIParameters parameters = new APIParameters();

        try {
            // The whole shape, "|" and "," included, is percent-encoded before being stored. UTF-8
            // is supported on every Java platform, so the catch should not run. If it did, the
            // request would be returned without a shape.
            parameters.put("shape", URLEncoder.encode(shape.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PlacemarkParser parser = new PlacemarkParser();

        return new TextProductRequest<>("reports/city/shape", parameters, parser);
    }
}
