/*
 * Checks ProductInstance's two constructors. From Dates, it renders both times as GMT strings and
 * keeps the time as a GMT ZonedDateTime. From strings, it parses only the time. Both constructors
 * build equal instances from the same moments.
 */
package com.bradanor.velocityweather.Core.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Date;

public class ProductInstanceTest {

    @Test
    public void fromDatesRendersBothInGmtAndKeepsTheDate() {
        Date time = new Date(1_700_000_000_000L);
        // created is 60 000 ms later, so its text is one minute after time.
        ProductInstance instance = new ProductInstance(time, new Date(1_700_000_060_000L));
        assertEquals("2023-11-14T22:13:20Z", instance.time);
        assertEquals("2023-11-14T22:14:20Z", instance.created);
        assertEquals(time.toInstant(), instance.date.toInstant());
        assertEquals(ZoneId.of("GMT"), instance.date.getZone());
    }

    @Test
    public void fromStringsParsesTheTimeOnly() {
        // created is stored as given without parsing, so "not a time" is accepted.
        ProductInstance instance = new ProductInstance("2023-11-14T22:13:20Z", "not a time");
        assertEquals(1_700_000_000_000L, instance.date.toInstant().toEpochMilli());
        // A time without the T and Z pattern fails to parse and throws.
        assertThrows(DateTimeParseException.class, () -> new ProductInstance("2023-11-14 22:13", "2023-11-14T22:13:20Z"));
    }

    @Test
    public void equalsComparesTimeCreatedAndDate() {
        ProductInstance fromStrings = new ProductInstance("2023-11-14T22:13:20Z", "2023-11-14T22:14:20Z");
        ProductInstance fromDates = new ProductInstance(new Date(1_700_000_000_000L), new Date(1_700_000_060_000L));
        // The same moments given through either constructor compare equal and hash alike.
        assertEquals(fromStrings, fromDates);
        assertEquals(fromStrings.hashCode(), fromDates.hashCode());
        // Only created differs here, by one minute, and that alone makes the instances unequal.
        assertNotEquals(fromStrings, new ProductInstance("2023-11-14T22:13:20Z", "2023-11-14T22:15:20Z"));
    }
}
