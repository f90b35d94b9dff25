/*
 * Builds a URL from one base address that every request shares, plus a path and optional
 * parameters. It then fetches that URL over HTTP and hands the whole body, read as UTF-8, to the
 * parser. setBaseUrl must run before getUrl or execute, because every instance reads the one
 * static field.
 */
package com.bradanor.velocityweather.Core.Requests;

import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Parsers.APIParser;

import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;

/**
 * A GET of the service's base address + path + "?" + parameters, whose body the parser turns
 * into the model.
 */
public class TextProductRequest<T> {

    /**
     * Static, so one call to setBaseUrl points every request at the same service, as ServiceTest
     * does with its local port.
     */
    private static String baseUrl;

    public final String path;

    @Nullable
    public final APIParameters parameters;

    /**
     * Typed with a wildcard, so execute casts the parse result to T unchecked. A parser that
     * builds another type fails only where the caller uses the result.
     */
    private final APIParser<?> parser;

    public TextProductRequest(String path, @Nullable APIParameters parameters, APIParser<?> parser) {
        this.path = path;
        this.parameters = parameters;
        this.parser = parser;
    }

    /**
     * Sets the service's base address, ending in "/", for every request.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public String getUrl() {
        // An empty parameter string counts as no parameters, so the URL never ends in a bare "?".
        String query = parameters == null ? "" : parameters.toString();
        return baseUrl + path + (query.isEmpty() ? "" : "?" + query);
    }

    /**
     * Runs the request and parses the answer.
     *
     * @throws IOException when the service can't be reached, doesn't answer 200 or answers
     * something the parser can't read.
     */
    @SuppressWarnings("unchecked")
    public T execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
        // getInputStream throws IOException for error statuses, so those fail before any parsing.
        try (InputStream in = connection.getInputStream()) {
            return (T) parser.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException | ParseException e) {
            // Parse failures are rewrapped with their cause, so callers handle a single
            // IOException type.
            throw new IOException("unreadable answer from " + getUrl(), e);
        } finally {
            // Runs on success and failure alike and releases the connection after the stream has
            // closed.
            connection.disconnect();
        }
    }
}
