/*
 * Reads earthquake answers into Earthquake records, or into an EarthquakeArray for an array body.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.Models.Observation.Earthquake;
import com.bradanor.velocityweather.Core.Models.Observation.EarthquakeArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

public class EarthquakeParser extends APIParser<Earthquake> {

    public EarthquakeParser() {
        super(EarthquakeArray::new);
    }

    @Override
    protected Earthquake parseRecord(JSONObject json) throws JSONException, ParseException {
        // All four keys are required; a time string outside the service format throws
        // ParseException.
        return new Earthquake(json.getString("id"), point(json), time(json), json.getDouble("magnitude"));
    }
}
