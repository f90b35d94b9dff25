/*
 * Gives the API classes one shared way to write dates for requests.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.Models.ProductInstance;

import java.util.Date;

/**
 * The base of the API classes.
 */
public abstract class APIBase {

    /**
     * The date as the service writes times: the UTC instant as yyyy-MM-dd'T'HH:mm:ss'Z'.
     */
    protected String getBaronDateFormat(Date date) {
        // This is the same formatter that APIParser.time reads answers with.
        return ProductInstance.FORMATTERS.get().format(date);
    }
}
