/*
 * Checks the description text of NumericPointQuery and the rules its equals and hashCode follow.
 */
package com.bradanor.velocityweather.Core.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.PointQuery.NumericPointQuery;
import com.bradanor.velocityweather.Core.Units;

import org.junit.Test;

public class NumericPointQueryTest {

    /**
     * 1013.2 mb is described as "1013 mb", so the value is shown as a whole number.
     */
    private final DataValue pressure = new DataValue(1013.2, Units.MILLIBARS);

    @Test
    public void describesTheValueAfterAnyPrefix() {
        assertEquals("Sea level 1013 mb", new NumericPointQuery("pressure", pressure, "Sea level").getDescription());
        assertEquals("1013 mb", new NumericPointQuery("pressure", pressure).getDescription());
        // An empty prefix reads like no prefix at all, with no leading space.
        assertEquals("1013 mb", new NumericPointQuery("pressure", pressure, "").getDescription());
    }

    @Test
    public void equalsComparesCodeValueAndPrefix() {
        NumericPointQuery query = new NumericPointQuery("pressure", pressure, "Max");
        // A separate but equal DataValue still gives equal queries, so the value is compared by
        // content, not identity.
        NumericPointQuery same = new NumericPointQuery("pressure", new DataValue(1013.2, Units.MILLIBARS), "Max");
        assertEquals(query, same);
        assertEquals(query.hashCode(), same.hashCode());
        assertNotEquals(query, new NumericPointQuery("temperature", pressure, "Max"));
        assertNotEquals(query, new NumericPointQuery("pressure", new DataValue(1000, Units.MILLIBARS), "Max"));
        // A null prefix and an empty one describe the same, yet they count as different in equals.
        assertNotEquals(new NumericPointQuery("pressure", pressure, null), new NumericPointQuery("pressure", pressure, ""));
    }
}
