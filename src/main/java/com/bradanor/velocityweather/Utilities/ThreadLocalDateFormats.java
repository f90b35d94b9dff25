/*
 * Gives each thread its own GMT timestamp format, built lazily the first time that thread uses it.
 */
package com.bradanor.velocityweather.Utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One yyyy-MM-dd'T'HH:mm:ss'Z' format in GMT for each thread, as SimpleDateFormat is not
 * thread-safe.
 */
public final class ThreadLocalDateFormats extends ThreadLocal<DateFormat> {

    @Override
    protected DateFormat initialValue() {
        // Locale.US keeps digits fixed whatever the device locale. The quoted Z is literal text,
        // so only the next line sets the zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
}
