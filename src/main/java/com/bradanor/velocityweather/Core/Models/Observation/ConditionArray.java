/*
 * The list APIParser returns when a station observation answer is a JSON array, in array order.
 */
package com.bradanor.velocityweather.Core.Models.Observation;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class ConditionArray extends APIModel {

    public final List<Condition> conditions;

    public ConditionArray(List<Condition> conditions) {
        this.conditions = conditions;
    }
}
