/*
 * Holds a point query result as a product code, a required DataValue and an optional text prefix.
 * The prefix and the value's own description combine into getDescription. equals and hashCode both
 * use product code, value and prefix, so equal queries hash alike.
 */
package com.bradanor.velocityweather.Core.Models.PointQuery;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Objects;

public final class NumericPointQuery extends PointQuery {

	@NonNull
	public final DataValue value;

	@Nullable
	public final String prefix;

	public NumericPointQuery(@NonNull String productCode, @NonNull DataValue value) {
		this(productCode, value, null);
	}

	public NumericPointQuery(@NonNull String productCode, @NonNull DataValue value, @Nullable String prefix) {
		super(productCode);
		// Only value is null-checked; prefix may be null.
		this.value = Preconditions.checkNotNull(value, "value cannot be null");
		this.prefix = prefix;
	}

	@Override
	public String getDescription() {
		// TextUtils.isEmpty treats null and "" alike, so both give the bare value text. A prefix
		// of "Max" with a value description of "12 mm" gives "Max 12 mm".
		if (!TextUtils.isEmpty(prefix)) {
			return String.format("%s %s", prefix, value.getDescription());
		} else {
			return value.getDescription();
		}
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final NumericPointQuery that = (NumericPointQuery) o;

		return Objects.equals(productCode, that.productCode)
			&& Objects.equals(value, that.value)
			&& Objects.equals(prefix, that.prefix);
	}

	@Override
	public int hashCode() {
		return Objects.hash(productCode, value, prefix);
	}
}
