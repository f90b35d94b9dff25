/*
 * Reads local storm report answers into LocalStormReport records, or into a LocalStormReportArray
 * for an array body.
 */
package com.bradanor.velocityweather.Core.Parsers.Observation;

import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReport;
import com.bradanor.velocityweather.Core.Models.Observation.LocalStormReportArray;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;

public class LocalStormReportParser extends APIParser<LocalStormReport> {

    public LocalStormReportParser() {
        super(LocalStormReportArray::new);
    }

    @Override
    protected LocalStormReport parseRecord(JSONObject json) throws JSONException, ParseException {
        // type is stored as given, with no check against known report kinds.
        return new LocalStormReport(json.getString("type"), point(json), time(json), json.getDouble("magnitude"));
    }
}
