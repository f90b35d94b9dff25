/*
 * Reads buoy answers into Buoy records, or into a BuoyArray for an array body.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.Models.Observation.Buoy;
import com.bradanor.velocityweather.Core.Models.Observation.BuoyArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

public class BuoyParser extends APIParser<Buoy> {

    public BuoyParser() {
        super(BuoyArray::new);
    }

    @Override
    protected Buoy parseRecord(JSONObject json) throws JSONException, ParseException {
        // The arguments follow the constructor's order; water_temperature and wave_height must
        // both be present, because getDouble throws on a missing key.
        return new Buoy(json.getString("station"), point(json), time(json), json.getDouble("water_temperature"), json.getDouble("wave_height"));
    }
}
