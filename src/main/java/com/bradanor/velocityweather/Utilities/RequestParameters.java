/*
 * Starts a request's parameter set, after first refusing a null coordinate with the caller's
 * message.
 */
package com.bradanor.velocityweather.Utilities;

import com.bradanor.velocityweather.Core.APIParameters;
import com.google.android.gms.maps.model.LatLng;

public final class RequestParameters {

    private RequestParameters() { }

    /**
     * Checks the coordinate as Preconditions does and starts an empty parameter set for it.
     */
    public static APIParameters parametersFor(LatLng coordinate, String message) {
        Preconditions.checkNotNull(coordinate, message);
        // The coordinate is only checked, not added; callers put their own keys into the returned
        // set.
        return new APIParameters();
    }
}
