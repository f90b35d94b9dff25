/*
 * Reads the UTC offset answer, a single object with time_zone and utc_offset, into one UTCOffset.
 */
package com.bradanor.velocityweather.Core.Parsers.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.UTCOffset;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UTCOffsetParser extends APIParser<UTCOffset> {

    public UTCOffsetParser() {
        // The offset always comes as one object, so there is no array model.
        super(null);
    }

    @Override
    protected UTCOffset parseRecord(JSONObject json) throws JSONException {
        // utc_offset is read with getDouble, which also accepts a numeric string.
        return new UTCOffset(json.getString("time_zone"), json.getDouble("utc_offset"));
    }
}
