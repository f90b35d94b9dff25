/*
 * Turns an answer body into a model. parse tokenizes the body and hands a single object to
 * parseRecord. For an array, it parses each element and wraps the list with the array-model
 * function given to the constructor. Subclasses supply only parseRecord and use point and time for
 * the shared lat, lon and time keys.
 */
package com.bradanor.velocityweather.Core.Parsers;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * Reads the service's JSON: a JSON object is one record, a JSON array a list of them, which
 * becomes the array model.
 */
public abstract class APIParser<T extends APIModel> {

    private final Function<List<T>, APIModel> arrayModel;

    protected APIParser(Function<List<T>, APIModel> arrayModel) {
        this.arrayModel = arrayModel;
    }

    public APIModel parse(String body) throws JSONException, ParseException {
        // nextValue reads only the first JSON value of the body.
        Object json = new JSONTokener(body).nextValue();
        if (json instanceof JSONObject) {
            return parseRecord((JSONObject) json);
        }
        // A bare string, number or null is rejected, with the body in the message.
        if (!(json instanceof JSONArray)) {
            throw new JSONException("neither an object nor an array: " + body);
        }
        JSONArray array = (JSONArray) json;
        List<T> records = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws if an element is not an object, so one bad element fails the
            // whole list.
            records.add(parseRecord(array.getJSONObject(i)));
        }
        return arrayModel.apply(records);
    }

    protected abstract T parseRecord(JSONObject json) throws JSONException, ParseException;

    protected static LatLng point(JSONObject json) throws JSONException {
        return new LatLng(json.getDouble("lat"), json.getDouble("lon"));
    }

    protected static Date time(JSONObject json) throws JSONException, ParseException {
        return ProductInstance.FORMATTERS.get().parse(json.getString("time"));
    }
}
