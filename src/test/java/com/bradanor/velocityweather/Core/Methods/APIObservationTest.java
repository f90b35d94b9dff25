/*
 * Checks APIObservation's overloads against the local service for buoys, CWOP stations,
 * earthquakes, lightning, storm reports, METAR and ships. For each, it compares what the nearest,
 * station, radius, region, time-window and all forms return. For the time-based forms it also
 * checks the query string, where times always go out in GMT. Most tests share the chicago point,
 * and METARHelper's static forms must give the same METAR results as the instance methods.
 */
package com.bradanor.velocityweather.Core.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.Earthquake;
import com.bradanor.velocityweather.Core.Models.Observation.LightningStrike;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.Observation.Ship;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;

public class APIObservationTest extends ServiceTest {

    private final APIObservation api = new APIObservation();
    /**
     * The CWOP, METAR and null tests use this point, whose nearby METAR stations are KMDW and
     * KORD.
     */
    private final LatLng chicago = new LatLng(41.88, -87.8);

    /**
     * Maps any record list to one string field per record, keeping response order.
     */
    private static <T> List<String> ids(List<T> records, Function<T, String> id) {
        return records.stream().map(id).collect(Collectors.toList());
    }

    @Test
    public void buoysByStationRegionAndAll() throws IOException {
        Buoy buoy = api.getBuoy("46026").execute();
        assertEquals(2.8, buoy.waveHeight, 0);
        assertEquals(37.76, buoy.coordinate.latitude, 0);
        // Region forms take the north-west corner first, then the south-east one.
        assertEquals(Arrays.asList("42001"), ids(api.getBuoys(new LatLng(35, -95), new LatLng(20, -80)).execute().buoys, b -> b.station));
        assertEquals(3, api.getBuoys().execute().buoys.size());
    }

    @Test
    public void cwopNearestStationAndRadius() throws IOException {
        assertEquals("C1234", api.getCWOP(chicago).execute().station);
        assertEquals(6.0, api.getCWOP("E9012").execute().temperature, 0);
        // The float overload is the radius form and returns a list, here both stations near the
        // point.
        assertEquals(Arrays.asList("C1234", "D5678"), ids(api.getCWOP(chicago, -60f).execute().conditions, c -> c.station));
    }

    @Test
    public void earthquakesByRadiusRegionAndAllWithMaxAge() throws IOException {
        LatLng ridgecrest = new LatLng(35.9, -117.7);
        assertEquals(Arrays.asList("ci403", "ci401"), ids(api.getEarthquakes(ridgecrest, 100f).execute().earthquakes, e -> e.id));
        // Adding a max age of 60 drops ci403 and leaves only ci401.
        assertEquals(Arrays.asList("ci401"), ids(api.getEarthquakes(ridgecrest, 100f, 60).execute().earthquakes, e -> e.id));
        List<Earthquake> region = api.getEarthquakes(new LatLng(70, -160), new LatLng(30, -110), 1000).execute().earthquakes;
        // With a max age of 1000, the region returns two of the three quakes it holds without an
        // age limit.
        assertEquals(Arrays.asList("ci401", "ak702"), ids(region, e -> e.id));
        assertEquals(5.1, region.get(1).magnitude, 0);
        assertEquals(3, api.getEarthquakes(new LatLng(70, -160), new LatLng(30, -110)).execute().earthquakes.size());
        assertEquals(3, api.getEarthquakes().execute().earthquakes.size());
        // The int-only overload applies a max age to all quakes: 1000 keeps two of the three.
        assertEquals(2, api.getEarthquakes(1000).execute().earthquakes.size());
        // max_age goes out only when positive; min_magnitude always.
        assertEquals("min_magnitude=0", api.getEarthquakes(0).parameters.toString());
    }

    @Test
    public void lightningByRegionAndTimeAndWorldwide() throws IOException {
        LatLng northWest = new LatLng(35, -95);
        LatLng southEast = new LatLng(25, -85);
        assertEquals(2, api.getLightningStrikes(northWest, southEast).execute().strikes.size());
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/Chicago"));
        // now is taken in Chicago time, and the start must go out as the same instant, so only one
        // strike falls in the last 30 minutes.
        List<LightningStrike> recent = api.getLightningStrikes(northWest, southEast, now.minusMinutes(30), null).execute().strikes;
        assertEquals(Arrays.asList(25.1), recent.stream().map(s -> s.amplitude).collect(Collectors.toList()));
        // A null start with an end sixty minutes back selects older strikes, the first with
        // amplitude -12.4.
        assertEquals(-12.4, api.getLightningStrikes(northWest, southEast, null, now.minusMinutes(60)).execute().strikes.get(0).amplitude, 0);
        assertEquals(3, api.getLightningStrikes().execute().strikes.size());
        // 09:30 at -05:00 is 14:30 UTC, which time_start must carry; a null end adds no end
        // parameter.
        ZonedDateTime start = ZonedDateTime.of(2026, 7, 1, 9, 30, 0, 0, ZoneId.of("-05:00"));
        assertEquals("n_lat=35.0&s_lat=25.0&w_lon=-95.0&e_lon=-85.0&time_start=2026-07-01T14:30:00Z",
            api.getLightningStrikes(northWest, southEast, start, null).parameters.toString());
    }

    @Test
    public void localStormReportsAllOrRegionInATimeWindow() throws IOException {
        assertEquals(3, api.getLocalStormReports().execute().reports.size());
        // Only the wind report is newer than a start 45 minutes back.
        Date since = new Date(System.currentTimeMillis() - 45 * 60_000L);
        assertEquals(Arrays.asList("wind"), ids(api.getLocalStormReports(since, null).execute().reports, r -> r.type));
        LatLng northWest = new LatLng(37, -98);
        LatLng southEast = new LatLng(34, -95);
        assertEquals(Arrays.asList("hail", "tornado"), ids(api.getLocalStormReports(northWest, southEast).execute().reports, r -> r.type));
        // With only an end 120 minutes back, the region keeps just its older tornado report.
        List<LocalStormReport> older = api.getLocalStormReports(northWest, southEast, null, new Date(System.currentTimeMillis() - 120 * 60_000L)).execute().reports;
        assertEquals(Arrays.asList("tornado"), ids(older, r -> r.type));

        TimeZone zone = TimeZone.getDefault();
        // Changing the default zone proves the start is formatted in GMT, not in the JVM's zone.
        // The finally block restores the default so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals("time_start=2023-11-14T22:13:20Z", api.getLocalStormReports(new Date(1_700_000_000_000L), null).parameters.toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void metarNearestRadiusStationAndMaxAge() throws IOException {
        // KMDW is nearer but older than the 360 minutes the plain form allows.
        assertEquals("KORD", api.getMETAR(chicago).execute().station);
        // The radius form with -30 lists both airports, KMDW first.
        assertEquals(Arrays.asList("KMDW", "KORD"), ids(api.getMETAR(chicago, -30f).execute().conditions, c -> c.station));
        assertEquals("KJFK", api.getMETAR("KJFK").execute().station);
        // Raising the max age to 500 minutes lets the nearer but older KMDW win.
        assertEquals("KMDW", api.getMETAR(chicago, 500).execute().station);
        // max_age always goes out for METAR, so 0 finds nothing.
        assertThrows(IOException.class, () -> api.getMETAR(chicago, 0).execute());
    }

    @Test
    public void metarHelperForms() throws IOException {
        assertEquals("KORD", METARHelper.getMETAR(chicago).execute().station);
        assertEquals(Arrays.asList("KMDW", "KORD"), ids(METARHelper.getMETAR(chicago, -30f).execute().conditions, c -> c.station));
        Condition recent = METARHelper.getMETAR(chicago, 500).execute();
        assertEquals("KMDW", recent.station);
        // The observation must be at least 399 minutes old: past the 360-minute limit of the plain
        // form, but within 500.
        assertFalse(recent.time.after(new Date(System.currentTimeMillis() - 399 * 60_000L)));
    }

    @Test
    public void shipsNearestRadiusRegionAndAll() throws IOException {
        Ship nearest = api.getShip(new LatLng(40, -74)).execute();
        assertEquals("KABC1", nearest.id);
        assertEquals(9.5, nearest.windSpeed, 0);
        // A radius of 100 around this point holds only KABC1.
        assertEquals(Arrays.asList("KABC1"), ids(api.getShips(new LatLng(40, -74), 100f).execute().ships, s -> s.id));
        assertEquals(Arrays.asList("WDC123"), ids(api.getShips(new LatLng(35, -95), new LatLng(20, -80)).execute().ships, s -> s.id));
        assertEquals(3, api.getShips().execute().ships.size());
    }

    @Test
    public void nullArgumentsAreRefused() {
        // Each call throws while its request is built, before anything is sent.
        assertThrows(NullPointerException.class, () -> api.getBuoy(null));
        assertThrows(NullPointerException.class, () -> api.getBuoys(null, chicago));
        assertThrows(NullPointerException.class, () -> api.getLightningStrikes(chicago, null));
        assertThrows(NullPointerException.class, () -> api.getMETAR((String) null));
        assertThrows(NullPointerException.class, () -> METARHelper.getMETAR(null, 5));
    }
}
