/*
 * Maps a weather code string to a drawable resource id; only "clear" has a separate night icon.
 */
package com.sybemex.forecastsdk.utils;

import com.sybemex.forecastsdk.R;

public final class ImageUtil {

    private ImageUtil() { }

    /**
     * The icon of a weather code ("clear", "cloudy", "rain" or "snow"), the night one where there
     * is one; na for any other code.
     */
    public static int getSybeMexIcon(String code, boolean night) {
        // A switch on a null String throws NullPointerException, so callers must handle a missing
        // code first. Matching is case-sensitive, so "Clear" falls through to na.
        switch (code) {
            case "clear":
                return night ? R.drawable.clear_night : R.drawable.clear_day;
            case "cloudy":
                return R.drawable.cloudy;
            case "rain":
                return R.drawable.rain;
            case "snow":
                return R.drawable.snow;
            default:
                return R.drawable.na;
        }
    }
}
