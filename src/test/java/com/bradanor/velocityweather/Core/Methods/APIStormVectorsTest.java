/*
 * Checks APIStormVectors, which offers three sources: getBaronStormVectors, getNWSStormVectors and
 * getStormVectors, which combines both. Each source has a radius, all, region and station form.
 * The returned ids show which source each form queried. The query strings show how a region
 * crossing longitude 180 is cut by every form except getBaronStormVectors, and that every form
 * ends with extended=1.
 */
package com.bradanor.velocityweather.Core.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class APIStormVectorsTest extends ServiceTest {

    private final APIStormVectors api = new APIStormVectors();
    private final LatLng chicago = new LatLng(41.7, -88.0);
    private final LatLng northWest = new LatLng(50, -100);
    private final LatLng southEast = new LatLng(10, -80);

    /**
     * Executes the request and lists the vector ids in response order.
     */
    private static List<String> ids(TextProductRequest<StormVectorArray> request) throws IOException {
        return request.execute().vectors.stream().map(vector -> vector.id).collect(Collectors.toList());
    }

    @Test
    public void withinARadiusBySource() throws IOException {
        assertEquals(Arrays.asList("D2"), ids(api.getBaronStormVectors(chicago, 100)));
        assertEquals(Arrays.asList("C3"), ids(api.getNWSStormVectors(chicago, 100)));
        // The combined form merges both sources' vectors, here C3 before D2.
        assertEquals(Arrays.asList("C3", "D2"), ids(api.getStormVectors(chicago, 100)));
        assertEquals(18.4, api.getStormVectors(chicago, 100).execute().vectors.get(0).speed, 0);
        // A radius of 0 is refused while the request is built, for every source.
        assertThrows(IllegalArgumentException.class, () -> api.getBaronStormVectors(chicago, 0));
        assertThrows(IllegalArgumentException.class, () -> api.getNWSStormVectors(chicago, 0));
        assertThrows(IllegalArgumentException.class, () -> api.getStormVectors(chicago, 0));
    }

    @Test
    public void allBySource() throws IOException {
        assertEquals(Arrays.asList("A1", "D2"), ids(api.getBaronStormVectors()));
        assertEquals(Arrays.asList("B7", "C3", "H5"), ids(api.getNWSStormVectors()));
        // Five is the two getBaronStormVectors vectors plus the three getNWSStormVectors ones.
        assertEquals(5, ids(api.getStormVectors()).size());
    }

    @Test
    public void inARegionBySource() throws IOException {
        assertEquals(Arrays.asList("A1", "D2"), ids(api.getBaronStormVectors(northWest, southEast)));
        assertEquals(Arrays.asList("B7", "C3"), ids(api.getNWSStormVectors(northWest, southEast)));
        // H5 lies outside this region, so four of the five vectors remain.
        assertEquals(Arrays.asList("A1", "B7", "C3", "D2"), ids(api.getStormVectors(northWest, southEast)));
    }

    @Test
    public void aBoxAcross180IsClippedToItsWiderSide() throws IOException {
        LatLng west170 = new LatLng(50, 170);
        TextProductRequest<StormVectorArray> eastWider = api.getNWSStormVectors(west170, new LatLng(10, -100));
        // From 170 to -100, the western part spans 10 degrees and the eastern 80. The eastern side
        // is kept, with its west edge set to -179.999.
        assertEquals("w_lon=-179.999&e_lon=-100.0&n_lat=50.0&s_lat=10.0&extended=1", eastWider.parameters.toString());
        assertEquals(Arrays.asList("H5"), ids(eastWider));
        assertEquals(Arrays.asList("H5"), ids(api.getStormVectors(west170, new LatLng(10, -100))));
        // From 100 to -170, the western part spans 80 degrees against 10, so the western side is
        // kept, up to 179.999.
        assertTrue(api.getStormVectors(new LatLng(50, 100), new LatLng(10, -170)).parameters.toString().startsWith("w_lon=100.0&e_lon=179.999&"));
        // A tie keeps the western part.
        assertTrue(api.getNWSStormVectors(west170, new LatLng(10, -170)).parameters.toString().startsWith("w_lon=170.0&e_lon=179.999&"));
        // The Baron form sends the corners as given.
        assertEquals("n_lat=50.0&s_lat=10.0&w_lon=170.0&e_lon=-100.0&extended=1", api.getBaronStormVectors(west170, new LatLng(10, -100)).parameters.toString());
    }

    @Test
    public void ofAStationBySource() throws IOException {
        assertEquals(Arrays.asList("A1"), ids(api.getBaronStormVectors("KTLX")));
        assertEquals(Arrays.asList("B7"), ids(api.getNWSStormVectors("KTLX")));
        // The combined station form returns both sources' vectors for KLOT.
        assertEquals(Arrays.asList("C3", "D2"), ids(api.getStormVectors("KLOT")));
    }

    @Test
    public void everyRequestAsksForExtendedVectors() {
        for (TextProductRequest<StormVectorArray> request : Arrays.asList(api.getBaronStormVectors(chicago, 1), api.getNWSStormVectors(chicago, 1),
                api.getStormVectors(chicago, 1), api.getBaronStormVectors(), api.getNWSStormVectors(), api.getStormVectors(),
                api.getBaronStormVectors(northWest, southEast), api.getNWSStormVectors(northWest, southEast), api.getStormVectors(northWest, southEast),
                api.getBaronStormVectors("KTLX"), api.getNWSStormVectors("KTLX"), api.getStormVectors("KTLX"))) {
            // getUrl serves as the failure message, so a failing form is named by its URL.
            assertTrue(request.getUrl(), request.parameters.toString().endsWith("extended=1"));
        }
    }
}
