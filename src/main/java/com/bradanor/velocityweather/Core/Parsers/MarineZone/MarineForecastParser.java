/*
 * Reads marine forecast answers, where each record gives a zone id, an issue time and the forecast
 * text; an array becomes a MarineForecastArray.
 */
package com.bradanor.velocityweather.Core.Parsers.MarineZone;

import com.bradanor.velocityweather.Core.Models.MarineZone.MarineForecast;
import com.bradanor.velocityweather.Core.Models.MarineZone.MarineForecastArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

public class MarineForecastParser extends APIParser<MarineForecast> {

    public MarineForecastParser() {
        super(MarineForecastArray::new);
    }

    /**
     * time(json) needs a "time" key in the service date format; otherwise a ParseException or
     * JSONException ends parsing.
     */
    @Override
    protected MarineForecast parseRecord(JSONObject json) throws JSONException, ParseException {
        // A forecast comes as its zone's record: the zone is its id.
        return new MarineForecast(json.getString("id"), time(json), json.getString("forecast"));
    }
}
