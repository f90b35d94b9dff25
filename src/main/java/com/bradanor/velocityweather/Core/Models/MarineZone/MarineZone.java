/*
 * An immutable zone record built by MarineZoneParser from the id, name and office keys, all of
 * which it requires.
 */
package com.bradanor.velocityweather.Core.Models.MarineZone;

import com.bradanor.velocityweather.Core.Models.APIModel;

/**
 * A US marine forecast zone and the NWS office that issues its forecasts.
 */
public final class MarineZone extends APIModel {

    public final String id;
    public final String name;
    public final String office;

    public MarineZone(String id, String name, String office) {
        this.id = id;
        this.name = name;
        this.office = office;
    }
}
