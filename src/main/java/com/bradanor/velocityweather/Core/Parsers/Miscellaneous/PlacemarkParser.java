/*
 * Reads geocode answers into Placemark records, or into a PlacemarkArray for an array body;
 * PlacemarkParserV2 reuses it unchanged.
 */
package com.bradanor.velocityweather.Core.Parsers.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacemarkParser extends APIParser<Placemark> {

    public PlacemarkParser() {
        super(PlacemarkArray::new);
    }

    @Override
    protected Placemark parseRecord(JSONObject json) throws JSONException {
        // country_code is required; a record without it throws JSONException.
        return new Placemark(json.getString("name"), json.getString("country_code"), point(json));
    }
}
