/*
 * The list APIParser returns when an earthquake answer is a JSON array, in array order.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class EarthquakeArray extends APIModel {

    public final List<Earthquake> earthquakes;

    public EarthquakeArray(List<Earthquake> earthquakes) {
        this.earthquakes = earthquakes;
    }
}
