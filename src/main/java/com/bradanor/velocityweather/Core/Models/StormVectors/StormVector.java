/*
 * An immutable storm cell track, fixed at construction, including the radar station that tracked
 * it.
 */
package com.bradanor.velocityweather.Core.Models.StormVectors;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A storm cell's track from a radar station: direction in degrees, speed in m/s.
 */
public final class StormVector extends APIModel {

    public final String id;
    public final String station;
    public final LatLng coordinate;
    public final Date time;
    /**
     * Kept in degrees as a double; the example prints it followed by ° and then the speed in m/s.
     */
    public final double direction;
    public final double speed;

    public StormVector(String id, String station, LatLng coordinate, Date time, double direction, double speed) {
        this.id = id;
        this.station = station;
        this.coordinate = coordinate;
        this.time = time;
        this.direction = direction;
        this.speed = speed;
    }
}
