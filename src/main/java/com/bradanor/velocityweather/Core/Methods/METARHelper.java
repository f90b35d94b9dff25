/*
 * Builds METAR requests for a coordinate, writing latitude, longitude and radius with Locale.US
 * and five decimals so the decimal separator is always a dot. The overloads differ only by the
 * second argument's type. getMETAR(c, 30) binds to the int overload and sends a max_age of 30,
 * while getMETAR(c, 30f) binds to the float overload and sends a radius of 30. No overload alone
 * sends within_radius and max_age together except the one-argument form.
 */
package com.bradanor.velocityweather.Core.Methods;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.ConditionArray;
import com.bradanor.velocityweather.Core.Parsers.Observation.ConditionParser;
import com.bradanor.velocityweather.Core.Requests.METARRequest;
import com.bradanor.velocityweather.Utilities.RequestParameters;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class METARHelper {

    public static METARRequest<Condition> getMETAR(@NonNull LatLng coordinate) {
        final APIParameters parameters = RequestParameters.parametersFor(coordinate, "coordinate cannot be null");
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // The one-argument form always sends these fixed search limits with the nearest query.
        parameters.put("within_radius", "500");
        parameters.put("max_age", "360");
        return new METARRequest<>("reports/metar/nearest", parameters, new ConditionParser());
    }

    public static METARRequest<ConditionArray> getMETAR(@NonNull LatLng coordinate, float radius) {
        final APIParameters parameters = RequestParameters.parametersFor(coordinate, "coordinate cannot be null");
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // Math.abs turns a negative radius into a positive one, so -2.5 is sent as "2.50000".
        parameters.put("radius", String.format(Locale.US, "%.5f", Math.abs(radius)));
        return new METARRequest<>("reports/metar/radius", parameters, new ConditionParser());
    }

    public static METARRequest<Condition> getMETAR(@NonNull LatLng coordinate, int minutes) {
        final APIParameters parameters = RequestParameters.parametersFor(coordinate, "coordinate cannot be null");
        parameters.put("lon", String.format(Locale.US, "%.5f", coordinate.longitude));
        parameters.put("lat", String.format(Locale.US, "%.5f", coordinate.latitude));
        // minutes is sent unchecked, so zero or negative values reach the request as they are.
        parameters.put("max_age", String.valueOf(minutes));
        return new METARRequest<>("reports/metar/nearest", parameters, new ConditionParser());
    }
}
