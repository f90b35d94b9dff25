/*
 * An immutable ship observation that ShipParser fills from id, lat, lon, time, temperature and
 * wind_speed; unlike Condition it is keyed by id rather than by station.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A ship's latest observation: temperature in °C, wind speed in m/s.
 */
public final class Ship extends APIModel {

    public final String id;
    public final LatLng coordinate;
    public final Date time;
    public final double temperature;
    /**
     * Read from wind_speed as a double.
     */
    public final double windSpeed;

    public Ship(String id, LatLng coordinate, Date time, double temperature, double windSpeed) {
        this.id = id;
        this.coordinate = coordinate;
        this.time = time;
        this.temperature = temperature;
        this.windSpeed = windSpeed;
    }
}
