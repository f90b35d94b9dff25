/*
 * Maps a bearing in degrees to the name of the nearest of 16 compass points.
 */
package com.bradanor.velocityweather.Utilities;

public final class UnitConverter {

    private static final String[] COMPASS = {
        "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"
    };

    private UnitConverter() { }

    /**
     * The 16-point compass direction nearest to degrees, e.g. 350 gives "N" and 100 gives "E".
     */
    public static String degreesToCompass(double degrees) {
        // Each point spans 22.5 degrees. For -20, round(-0.89) gives -1, which % 16 leaves at -1,
        // and the next line adds 16 to pick NNW. 360 wraps through % 16 to N.
        int point = (int) Math.round(degrees / 22.5) % 16;
        return COMPASS[point < 0 ? point + 16 : point];
    }
}
