/*
 * The list APIParser returns when a lightning answer is a JSON array, in array order.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class LightningStrikeArray extends APIModel {

    public final List<LightningStrike> strikes;

    public LightningStrikeArray(List<LightningStrike> strikes) {
        this.strikes = strikes;
    }
}
