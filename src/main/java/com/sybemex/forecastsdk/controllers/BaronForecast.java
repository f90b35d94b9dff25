/*
 * Supplies the display units from one shared instance. Both getters always return fixed constants,
 * so there is no state to set or reset.
 */
package com.sybemex.forecastsdk.controllers;

import com.bradanor.velocityweather.Core.Units;

/**
 * The forecast settings the views share: values are shown in Fahrenheit and mph.
 */
public final class BaronForecast {

    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final BaronForecast INSTANCE = new BaronForecast();

    private BaronForecast() { }

    public static BaronForecast getInstance() {
        return INSTANCE;
    }

    public Units getTemperatureUnits() {
        return Units.FAHRENHEIT;
    }

    public Units getWindUnits() {
        return Units.MILES_PER_HOUR;
    }
}
