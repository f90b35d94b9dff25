/*
 * Holds the list of storm vectors, in the order given; the example iterates its vectors field.
 */
package com.bradanor.velocityweather.Core.Models.StormVectors;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class StormVectorArray extends APIModel {

    public final List<StormVector> vectors;

    public StormVectorArray(List<StormVector> vectors) {
        this.vectors = vectors;
    }
}
