/*
 * An immutable buoy record that BuoyParser fills from station, lat, lon, time, water_temperature
 * and wave_height; a missing key fails parsing rather than leaving a field unset.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * A buoy's latest observation: water temperature in °C, wave height in meters.
 */
public final class Buoy extends APIModel {

    public final String station;
    public final LatLng coordinate;
    /**
     * Parsed from the record's UTC time string by APIParser.time.
     */
    public final Date time;
    public final double waterTemperature;
    public final double waveHeight;

    public Buoy(String station, LatLng coordinate, Date time, double waterTemperature, double waveHeight) {
        this.station = station;
        this.coordinate = coordinate;
        this.time = time;
        this.waterTemperature = waterTemperature;
        this.waveHeight = waveHeight;
    }
}
