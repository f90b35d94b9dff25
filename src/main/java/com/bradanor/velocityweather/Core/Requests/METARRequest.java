/*
 * Gives METAR requests their own type but adds nothing to them. The path, parameters and parser
 * pass unchanged to TextProductRequest, which builds the URL, fetches it and parses the answer.
 */
package com.bradanor.velocityweather.Core.Requests;

import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

/**
 * A request for METAR observations; it runs as any TextProductRequest.
 */
public class METARRequest<T> extends TextProductRequest<T> {

    public METARRequest(String path, @Nullable APIParameters parameters, APIParser<?> parser) {
        super(path, parameters, parser);
    }
}
