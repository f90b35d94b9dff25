/*
 * Records a product time and creation time as strings, together with the product time as a GMT
 * ZonedDateTime. The Date constructor formats both Dates through per-thread formatters and builds
 * date from the Date's instant. The String constructor keeps both strings verbatim and parses only
 * time, using a fixed pattern. Equality covers all three fields.
 */
package com.bradanor.velocityweather.Core.Models;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Utilities.Preconditions;
import com.bradanor.velocityweather.Utilities.ThreadLocalDateFormats;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import java.util.Date;

public final class ProductInstance extends APIModel {
	public static final ThreadLocalDateFormats FORMATTERS = new ThreadLocalDateFormats();

	@NonNull
	public final String time;

	@NonNull
	public final String created;

	@NonNull
	public final ZonedDateTime date;

	public ProductInstance(@NonNull Date time, @NonNull Date created) {
		Preconditions.checkNotNull(time, "time cannot be null");
		Preconditions.checkNotNull(created, "created cannot be null");

		// time and created are each rendered from the formatter that FORMATTERS.get() returns.
		this.time = FORMATTERS.get().format(time);
		this.created = FORMATTERS.get().format(created);
		this.date = ZonedDateTime.ofInstant(time.toInstant(), ZoneId.of("GMT"));
	}

	public ProductInstance(@NonNull String time, @NonNull String created) {
		// The pattern matches the literal letter Z and forces GMT, so a time with any other offset
		// form or with fractional seconds throws DateTimeParseException.
		final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneId.of("GMT"));

		// time is null-checked before parsing, so a null time fails with this message rather than
		// inside parse.
		this.time = Preconditions.checkNotNull(time, "time cannot be null");
		this.created = Preconditions.checkNotNull(created, "created cannot be null");
		this.date = ZonedDateTime.parse(time, timeFormatter);
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ProductInstance that = (ProductInstance) o;

		// Comparison is on the stored text, so two instances for the same moment with differently
		// written strings are not equal.
		return Objects.equals(time, that.time)
			&& Objects.equals(date, that.date)
			&& Objects.equals(created, that.created);
	}

	@Override
	public int hashCode() {
		return Objects.hash(time, date, created);
	}

	@Override
	public String toString() {
		// date is left out because it is derived from time.
		return "ProductInstance{" + time + ", " + created + '}';
	}
}
