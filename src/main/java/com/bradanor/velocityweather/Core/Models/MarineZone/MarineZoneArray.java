/*
 * The list model APIParser returns when a marine zone answer is a JSON array, kept in array order.
 */
package com.bradanor.velocityweather.Core.Models.MarineZone;

import com.bradanor.velocityweather.Core.Models.APIModel;

import java.util.List;

public final class MarineZoneArray extends APIModel {

    public final List<MarineZone> zones;

    public MarineZoneArray(List<MarineZone> zones) {
        this.zones = zones;
    }
}
