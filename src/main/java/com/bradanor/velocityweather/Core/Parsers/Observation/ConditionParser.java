/*
 * Reads station observation answers into Condition records, or into a ConditionArray for an array
 * body.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Models.Observation.ConditionArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

public class ConditionParser extends APIParser<Condition> {

    public ConditionParser() {
        super(ConditionArray::new);
    }

    @Override
    protected Condition parseRecord(JSONObject json) throws JSONException, ParseException {
        // The station key, not id, names the record; temperature and wind_speed must be numbers or
        // numeric strings.
        return new Condition(json.getString("station"), point(json), time(json), json.getDouble("temperature"), json.getDouble("wind_speed"));
    }
}
