/*
 * Reads marine zone answers into MarineZone records, or into a MarineZoneArray when the body is an
 * array.
 */
package com.bradanor.velocityweather.Core.Parsers.MarineZone;

import com.bradanor.velocityweather.Core.Models.MarineZone.MarineZone;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineZoneArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MarineZoneParser extends APIParser<MarineZone> {

    public MarineZoneParser() {
        super(MarineZoneArray::new);
    }

    @Override
    protected MarineZone parseRecord(JSONObject json) throws JSONException {
        // No time key is read, so unlike the forecast parser this one throws no ParseException.
        return new MarineZone(json.getString("id"), json.getString("name"), json.getString("office"));
    }
}
