/*
 * An immutable holder of one marine zone's forecast text and issue time, built by
 * MarineForecastParser.
 */
package com.bradanor.velocityweather.Core.Models.MarineZone;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.Date;

/**
 * The forecast text for a US marine zone, and when it was issued.
 */
public final class MarineForecast extends APIModel {

    /**
     * Taken from the record's "id" key, as MarineZone.id is.
     */
    public final String zone;
    public final Date time;
    public final String forecast;

    public MarineForecast(String zone, Date time, String forecast) {
        this.zone = zone;
        this.time = time;
        this.forecast = forecast;
    }
}
