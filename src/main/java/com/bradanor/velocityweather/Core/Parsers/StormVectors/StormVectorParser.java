/*
 * Turns one JSON record into a StormVector: id, station, direction and speed are read by key, and
 * the position and time come from the inherited point and time helpers. The constructor hands
 * APIParser the StormVectorArray constructor to build the collection.
 */
package com.bradanor.velocityweather.Core.Parsers.StormVectors;

import com.bradanor.velocityweather.Core.Models.StormVectors.StormVector;
import com.bradanor.velocityweather.Core.Models.StormVectors.StormVectorArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

public class StormVectorParser extends APIParser<StormVector> {

    public StormVectorParser() {
        super(StormVectorArray::new);
    }

    @Override
    protected StormVector parseRecord(JSONObject json) throws JSONException, ParseException {
        // getString and getDouble throw JSONException when a key is missing or a value can't be
        // converted, so one bad record fails the parse.
        return new StormVector(json.getString("id"), json.getString("station"), point(json), time(json), json.getDouble("direction"), json.getDouble("speed"));
    }
}
