/*
 * Holds the forecasts APIParser builds when a marine forecast answer is a JSON array, in array
 * order.
 */
package com.bradanor.velocityweather.Core.Models.MarineZone;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class MarineForecastArray extends APIModel {

    public final List<MarineForecast> forecasts;

    public MarineForecastArray(List<MarineForecast> forecasts) {
        this.forecasts = forecasts;
    }
}
