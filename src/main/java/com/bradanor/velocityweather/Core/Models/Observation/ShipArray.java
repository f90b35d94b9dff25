/*
 * The list APIParser returns when a ship answer is a JSON array, in array order.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class ShipArray extends APIModel {

    public final List<Ship> ships;

    public ShipArray(List<Ship> ships) {
        this.ships = ships;
    }
}
