/*
 * Checks APIMarineZone against the local service. Forecasts for a point come from the zone holding
 * it, or else from the nearest zone, and zones can be listed for one office or for all.
 */
package com.bradanor.velocityweather.Core.Methods;

import static org.junit.Assert.assertEquals;

import com.bradanor.velocityweather.Core.Models.MarineZone.MarineForecast;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineZone;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class APIMarineZoneTest extends ServiceTest {

    private final APIMarineZone api = new APIMarineZone();

    /**
     * Reduces forecasts to their zone ids, keeping response order.
     */
    private static List<String> zones(List<MarineForecast> forecasts) {
        return forecasts.stream().map(forecast -> forecast.zone).collect(Collectors.toList());
    }

    @Test
    public void forecastsOfTheZoneHoldingAPointOrTheNearest() throws IOException {
        List<MarineForecast> forecasts = api.getUSMarineForecasts(new LatLng(41.8, -87.5)).execute().forecasts;
        assertEquals(Arrays.asList("LMZ741"), zones(forecasts));
        assertEquals("South winds 10 to 15 kt. Waves 1 to 3 ft.", forecasts.get(0).forecast);
        // A point in a different area is answered with that area's zone, ANZ335.
        assertEquals(Arrays.asList("ANZ335"), zones(api.getUSMarineForecasts(new LatLng(40.5, -73.0)).execute().forecasts));
        // The no-argument form returns every zone's forecast, three in this data.
        assertEquals(3, api.getUSMarineForecasts().execute().forecasts.size());
    }

    @Test
    public void zonesOfAnOfficeOrAll() throws IOException {
        List<MarineZone> zones = api.getUSMarineZones("LOT").execute().zones;
        // Office LOT has two zones, and LMZ741 is listed first.
        assertEquals(Arrays.asList("LMZ741", "LMZ740"), zones.stream().map(zone -> zone.id).collect(Collectors.toList()));
        assertEquals(3, api.getUSMarineZones().execute().zones.size());
    }
}
