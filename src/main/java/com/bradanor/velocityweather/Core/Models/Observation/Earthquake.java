/*
 * An immutable earthquake record that EarthquakeParser fills from id, lat, lon, time and
 * magnitude, all of them required.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * An earthquake and its magnitude.
 */
public final class Earthquake extends APIModel {

    public final String id;
    /**
     * Built from lat and lon by APIParser.point; time is parsed in the shared service date format.
     */
    public final LatLng coordinate;
    public final Date time;
    public final double magnitude;

    public Earthquake(String id, LatLng coordinate, Date time, double magnitude) {
        this.id = id;
        this.coordinate = coordinate;
        this.time = time;
        this.magnitude = magnitude;
    }
}
