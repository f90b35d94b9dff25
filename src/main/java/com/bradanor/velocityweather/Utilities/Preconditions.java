/*
 * Holds a static null check that returns its argument, so one expression can both guard and
 * assign.
 */
package com.bradanor.velocityweather.Utilities;

public final class Preconditions {

    private Preconditions() { }

    /**
     * Returns value, or throws a NullPointerException with message when it is null.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
