/*
 * An immutable station observation that ConditionParser fills from station, lat, lon, time,
 * temperature and wind_speed; every key is required.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A station's latest observation (METAR or CWOP): temperature in °C, wind speed in m/s.
 */
public final class Condition extends APIModel {

    public final String station;
    public final LatLng coordinate;
    public final Date time;
    /**
     * Read from the record's temperature key as a double, so fractional degrees survive.
     */
    public final double temperature;
    public final double windSpeed;

    public Condition(String station, LatLng coordinate, Date time, double temperature, double windSpeed) {
        this.station = station;
        this.coordinate = coordinate;
        this.time = time;
        this.temperature = temperature;
        this.windSpeed = windSpeed;
    }
}
