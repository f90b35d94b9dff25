/*
 * The list APIParser returns when a buoy answer is a JSON array, in array order.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class BuoyArray extends APIModel {

    public final List<Buoy> buoys;

    public BuoyArray(List<Buoy> buoys) {
        this.buoys = buoys;
    }
}
