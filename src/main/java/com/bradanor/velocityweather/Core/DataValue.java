/*
 * Pairs a number with the Units it was given in. It converts only on request, through the source
 * units, and compares by exact value and unit identity.
 */
package com.bradanor.velocityweather.Core;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Locale;
import java.util.Objects;

/**
 * A measured value in the units the source gave it in.
 */
public final class DataValue {

	private final double sourceValue;

	@NonNull
	private final Units sourceUnits;

	public DataValue(double sourceValue, @NonNull Units sourceUnits) {
		this.sourceValue = sourceValue;
		this.sourceUnits = Preconditions.checkNotNull(sourceUnits, "sourceUnits cannot be null");
	}

	public double getSourceValue() {
		return sourceValue;
	}

	/**
	 * The value in units, or in otherUnits when units are of another kind than the source's.
	 */
	public double getValue(@NonNull Units units, @NonNull Units otherUnits) {
		// The kinds are compared, not the units, so asking in a unit of another kind falls back to
		// otherUnits before converting.
		return sourceUnits.convert(sourceValue, sourceUnits.kind.equals(units.kind) ? units : otherUnits);
	}

	/**
	 * The rounded value and its unit, e.g. "1013 mb".
	 */
	public String getDescription() {
		// Math.round rounds half up, so 1013.5 gives 1014 and -2.5 gives -2.
		return String.format(Locale.US, "%d %s", Math.round(sourceValue), sourceUnits.symbol);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final DataValue that = (DataValue) o;

		// Double.compare makes NaN equal NaN and tells 0.0 from -0.0, which matches the
		// Double-based hash.
		return Double.compare(sourceValue, that.sourceValue) == 0 && sourceUnits == that.sourceUnits;
	}

	@Override
	public int hashCode() {
		return Objects.hash(sourceValue, sourceUnits);
	}
}
