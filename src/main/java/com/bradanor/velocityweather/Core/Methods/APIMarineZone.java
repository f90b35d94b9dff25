package com.bradanor.velocityweather.Core.Methods;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineForecastArray;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineZoneArray;
import com.bradanor.velocityweather.Core.Parsers.MarineZone.MarineForecastParser;
import com.bradanor.velocityweather.Core.Parsers.MarineZone.MarineZoneParser;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;

/**
 * <h1>APIMarineZone</h1>
 * This provides access to marine forecast zones.
 */
public class APIMarineZone extends APIBase {

    public APIMarineZone() { }

    /**
     * This returns the marine forecast for the provided coordinate.
     *
     * @param coordinate The coordinate it should perform http requests with.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<MarineForecastArray> getUSMarineForecasts(@NonNull LatLng coordinate) {

        // Double.toString is locale-independent and sends full precision, so no rounding happens
        // here.
        Preconditions.checkNotNull(coordinate, "coordinate cannot be null");
        APIParameters parameters = new APIParameters();
        parameters.put("lat", Double.toString(coordinate.latitude));
        parameters.put("lon", Double.toString(coordinate.longitude));

        return new TextProductRequest<>("reports/forecast/marine/us/point", parameters, new MarineForecastParser());
    }

    /**
     * This returns the US marine forecast zones of an NWS office.
     * Then use the getUSMarineForecasts(@NonNull LatLng coordinate) method to grab the marine forecasts for this zone's area.
     *
     * @param nwsOfficeId The NWS office ID.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<MarineZoneArray> getUSMarineZones(@NonNull String nwsOfficeId) {

        Preconditions.checkNotNull(nwsOfficeId, "nwsOfficeId cannot be null");

        // The office ID becomes a path segment as given, with no escaping, so it must already be
        // path-safe. An empty ID yields ".../zones/id/".
        String url = "reports/forecast/marine/us/zones/id/" + nwsOfficeId;

        // No query parameters are sent; the office ID in the path is the only input.
        return new TextProductRequest<>(url, null, new MarineZoneParser());
    }

    /**
     * This returns a collection of US marine forecast zones.
     * Then use the getUSMarineForecasts(@NonNull LatLng coordinate) method to grab the marine forecasts for this zone's area.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<MarineZoneArray> getUSMarineZones() {

        // Unfiltered request with no parameters; the marine zones for one office come from the
        // overload above.
        return new TextProductRequest<>("reports/forecast/marine/us/zones/all", null, new MarineZoneParser());
    }

    /**
     * This returns a collection of US marine forecasts.
     *
     * @return A request of the expected data structure.
     */
    public TextProductRequest<MarineForecastArray> getUSMarineForecasts() {

        return new TextProductRequest<>("reports/forecast/marine/us/all", null, new MarineForecastParser());
    }
}
