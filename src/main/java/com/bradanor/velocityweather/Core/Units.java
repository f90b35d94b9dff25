/*
 * Each constant carries a kind, a display symbol and the linear factors that relate it to its
 * kind's base unit. convert checks that the kinds match, then maps the value through that base.
 */
package com.bradanor.velocityweather.Core;

/**
 * Units of measure. A value converts between units of one kind: a unit's value is
 * base * scale + offset, where the base of each kind is its first unit here.
 */
public enum Units {
    CELSIUS("temperature", "°C", 1, 0),
    FAHRENHEIT("temperature", "°F", 1.8, 32),
    METERS_PER_SECOND("speed", "m/s", 1, 0),
    MILES_PER_HOUR("speed", "mph", 2.2369363, 0),
    MILLIBARS("pressure", "mb", 1, 0),
    PERCENT("ratio", "%", 1, 0),
    DEGREES("angle", "°", 1, 0);

    public final String kind;
    public final String symbol;
    private final double scale;
    private final double offset;

    Units(String kind, String symbol, double scale, double offset) {
        this.kind = kind;
        this.symbol = symbol;
        this.scale = scale;
        this.offset = offset;
    }

    /**
     * The value, given in these units, in the other units of the same kind.
     */
    public double convert(double value, Units to) {
        // Kinds are compared as strings, so a pair such as MILLIBARS to PERCENT throws instead of
        // converting.
        if (!kind.equals(to.kind)) {
            throw new IllegalArgumentException("cannot convert " + this + " to " + to);
        }
        // For example, 20 CELSIUS to FAHRENHEIT is (20 - 0) / 1 * 1.8 + 32 = 68, and 68 back gives
        // (68 - 32) / 1.8 * 1 + 0 = 20.
        return (value - offset) / scale * to.scale + to.offset;
    }
}
