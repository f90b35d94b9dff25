/*
 * The immutable result of the UTC offset lookup, always parsed from a single JSON object.
 */
package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import com.bradanor.velocityweather.Core.Models.APIModel;

/**
 * The offset from UTC, in hours, of a time zone at an instant.
 */
public final class UTCOffset extends APIModel {

    public final String timeZone;
    /**
     * Kept as a double, so half-hour offsets such as 5.5 fit.
     */
    public final double utcOffset;

    public UTCOffset(String timeZone, double utcOffset) {
        this.timeZone = timeZone;
        this.utcOffset = utcOffset;
    }
}
