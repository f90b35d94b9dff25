/*
 * Reads lightning answers into LightningStrike records, or into a LightningStrikeArray for an
 * array body.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.Models.Observation.LightningStrike;
import com.bradanor.velocityweather.Core.Models.Observation.LightningStrikeArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

public class LightningStrikeParser extends APIParser<LightningStrike> {

    public LightningStrikeParser() {
        super(LightningStrikeArray::new);
    }

    @Override
    protected LightningStrike parseRecord(JSONObject json) throws JSONException, ParseException {
        // A strike carries no id, so only position, time and amplitude are read.
        return new LightningStrike(point(json), time(json), json.getDouble("amplitude"));
    }
}
