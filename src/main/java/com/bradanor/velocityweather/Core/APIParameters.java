/*
 * Collects query parameters in a LinkedHashMap and joins them into key=value pairs when toString
 * is called.
 */
package com.bradanor.velocityweather.Core;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query parameters of a request, kept in the order they are put.
 */
public class APIParameters {

    /**
     * Putting a key again replaces its value but keeps the key's first position in the query.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public APIParameters() { }

    public APIParameters(String key, String value) {
        put(key, value);
    }

    /**
     * A box given by its north-west and south-east corners.
     */
    public APIParameters(LatLng northWest, LatLng southEast) {
        // The pairs always go out in the order n_lat, s_lat, w_lon, e_lon.
        put("n_lat", Double.toString(northWest.latitude));
        put("s_lat", Double.toString(southEast.latitude));
        put("w_lon", Double.toString(northWest.longitude));
        put("e_lon", Double.toString(southEast.longitude));
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    /**
     * The query string. Values go out as stored, already encoded where the caller encoded them;
     * only spaces are escaped, so that a name or address with a space reaches the service whole.
     */
    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // The '&' goes only between pairs, so an empty set yields an empty string.
            if (query.length() > 0) query.append('&');
            // Each value has replace called on it here, so values must not be null; "Main St" goes
            // out as Main%20St.
            query.append(entry.getKey()).append('=').append(entry.getValue().replace(" ", "%20"));
        }
        return query.toString();
    }
}
