/*
 * Reads ship answers into Ship records, or into a ShipArray for an array body.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.Models.Observation.Ship;
import com.bradanor.velocityweather.Core.Models.Observation.ShipArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

public class ShipParser extends APIParser<Ship> {

    public ShipParser() {
        super(ShipArray::new);
    }

    @Override
    protected Ship parseRecord(JSONObject json) throws JSONException, ParseException {
        // This parser reads the id key where ConditionParser reads station; otherwise it reads the
        // same fields in the same order.
        return new Ship(json.getString("id"), point(json), time(json), json.getDouble("temperature"), json.getDouble("wind_speed"));
    }
}
