/*
 * Checks APIGeocode's request builders against the local WeatherService that ServiceTest starts.
 * Each test builds a request, executes it and compares the place names, countries and order that
 * come back. A few tests also compare the encoded query string, to pin down which parameters go
 * out. The null and empty-polygon cases throw while the request is built, before anything is sent.
 */
package com.bradanor.velocityweather.Core.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class APIGeocodeTest extends ServiceTest {

    private final APIGeocode api = new APIGeocode();

    /**
     * Flattens the answer to "name/countryCode" strings in response order, so assertions check
     * both content and order.
     */
    private static List<String> places(TextProductRequest<PlacemarkArray> request) throws IOException {
        List<String> places = new ArrayList<>();
        for (Placemark placemark : request.execute().placemarks) {
            places.add(placemark.name + "/" + placemark.countryCode);
        }
        return places;
    }

    @Test
    public void citiesNearAPointComeNearestFirst() throws IOException {
        // London/CA comes first for this point, and the other five follow in the order the service
        // ranks them.
        List<String> places = places(api.getCities(new LatLng(42.9, -81.3)));
        assertEquals(Arrays.asList("London/CA", "Chicago/US", "New York/US", "Springfield/US", "London/GB", "Mumbai/IN"), places);
    }

    @Test
    public void addressVersionsAndTheBias() throws IOException {
        // With version 0 and a bias near Chicago, Chicago ranks ahead of Springfield for the same
        // street.
        assertEquals(Arrays.asList("Chicago/US", "Springfield/US"), places(api.getGeocodeByAddress("Main St", 0, new LatLng(41.9, -87.6))));
        // The default bias lies in Kansas, nearer Springfield.
        TextProductRequest<PlacemarkArray> unbiased = api.getGeocodeByAddress("main st", 0, null);
        // Matching ignores case: "main st" finds the same two places as "Main St", ranked by the
        // default bias instead.
        assertEquals(Arrays.asList("Springfield/US", "Chicago/US"), places(unbiased));
        // The space is encoded as %20, not +, and the default bias follows the location, longitude
        // before latitude.
        assertEquals("location=main%20st&bias_lon=-98.583333&bias_lat=39.833333", unbiased.parameters.toString());
        TextProductRequest<PlacemarkArray> version1 = api.getGeocodeByAddress("Fifth Ave", 1, new LatLng(41.9, -87.6));
        assertEquals(Collections.singletonList("New York/US"), places(version1));
        // Version 1 sends only the location; the bias it was given is dropped.
        assertEquals("location=Fifth%20Ave", version1.parameters.toString());
        assertEquals(Collections.singletonList("London/GB"), places(api.getGeocodeByAddress("Downing", 2, null)));
        // An unsupported version yields a null request instead of throwing.
        assertNull(api.getGeocodeByAddress("Main St", 3, null));
    }

    @Test
    public void cityByNameZipAndCallerAddress() throws IOException {
        assertEquals(Collections.singletonList("New York/US"), places(api.getGeocodeByCityName("New York")));
        assertEquals(Collections.singletonList("Chicago/US"), places(api.getGeocodeByZip(60601)));
        assertEquals(Collections.singletonList("Springfield/US"), places(api.getGeocodeByIpAddress()));
    }

    @Test
    public void utcOffsetFollowsSummerTime() throws IOException {
        LatLng chicago = new LatLng(41.9, -87.6);
        // The two instants fall either side of the daylight-saving change, giving -6 and then -5
        // hours for the same place.
        assertEquals(-6.0, api.getUTCOffset(chicago, new Date(1_767_225_600_000L)).execute().utcOffset, 0);
        assertEquals(-5.0, api.getUTCOffset(chicago, new Date(1_782_864_000_000L)).execute().utcOffset, 0);
        assertEquals("Asia/Kolkata", api.getUTCOffset(new LatLng(19, 73), new Date()).execute().timeZone);
    }

    @Test
    public void citiesByNameAndCountry() throws IOException {
        assertEquals(Arrays.asList("London/GB", "London/CA"), places(api.getCities("London")));
        assertEquals(Collections.singletonList("London/CA"), places(api.getCities("london", "CA")));
    }

    @Test
    public void citiesInsideAPolygon() throws IOException {
        List<LatLng> lakeMichigan = Arrays.asList(new LatLng(40, -90), new LatLng(40, -85), new LatLng(45, -85));
        assertEquals(Collections.singletonList("Chicago/US"), places(api.getCities(lakeMichigan)));
        // An empty polygon is refused while the request is built, not when it is executed.
        assertThrows(IllegalArgumentException.class, () -> api.getCities(new ArrayList<LatLng>()));
    }

    @Test
    public void nullArgumentsAreRefused() {
        // Every call here throws while the request is built, so execute is never reached.
        assertThrows(NullPointerException.class, () -> api.getCities((LatLng) null));
        assertThrows(NullPointerException.class, () -> api.getGeocodeByAddress(null, 0, null));
        assertThrows(NullPointerException.class, () -> api.getUTCOffset(new LatLng(0, 0), null));
        assertThrows(NullPointerException.class, () -> api.getCities("London", null));
        assertThrows(NullPointerException.class, () -> api.getCities((List<LatLng>) null));
    }
}
