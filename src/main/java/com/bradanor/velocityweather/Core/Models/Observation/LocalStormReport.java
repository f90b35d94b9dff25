/*
 * An immutable storm report that LocalStormReportParser fills from type, lat, lon, time and
 * magnitude, every key required.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A local storm report: what was seen (hail, tornado, ...) and its magnitude.
 */
public final class LocalStormReport extends APIModel {

    /**
     * Kept as the service's string; the class does not check it against any list of kinds.
     */
    public final String type;
    public final LatLng coordinate;
    public final Date time;
    public final double magnitude;

    public LocalStormReport(String type, LatLng coordinate, Date time, double magnitude) {
        this.type = type;
        this.coordinate = coordinate;
        this.time = time;
        this.magnitude = magnitude;
    }
}
