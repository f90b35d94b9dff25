/*
 * An immutable strike record with no id; LightningStrikeParser fills it from lat, lon, time and
 * amplitude.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A lightning strike and its peak current in kA.
 */
public final class LightningStrike extends APIModel {

    public final LatLng coordinate;
    public final Date time;
    /**
     * Read from the amplitude key as a double.
     */
    public final double amplitude;

    public LightningStrike(LatLng coordinate, Date time, double amplitude) {
        this.coordinate = coordinate;
        this.time = time;
        this.amplitude = amplitude;
    }
}
