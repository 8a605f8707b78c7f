/*
 * Checks that each CircleElementProvider gives its layer and its source ids ending in the same
 * number, that the layer draws that source, and that two providers get different numbers.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import static org.junit.Assert.*;

import com.lk.mapsdk.map.platform.style.layers.CircleLayer;

import org.junit.Test;

public class CircleElementProviderTest {

    private static String number(String id) {
        // Returns the text after the last hyphen, so "a-b-7" gives "7"; an id with no hyphen comes
        // back whole, because lastIndexOf returns -1.
        return id.substring(id.lastIndexOf('-') + 1);
    }

    @Test
    public void eachProviderHasAFreshNumberSharedByItsLayerAndSource() {
        CircleElementProvider first = new CircleElementProvider();
        CircleElementProvider second = new CircleElementProvider();

        for (CircleElementProvider p : new CircleElementProvider[]{first, second}) {
            assertEquals(number(p.getLayerId()), number(p.getSourceId()));
            CircleLayer layer = p.getLayer();
            assertEquals(p.getLayerId(), layer.getId());
            assertEquals(p.getSourceId(), layer.getSourceId());
            // getSource is given null here, and its source must still carry the provider's source
            // id.
            assertEquals(p.getSourceId(), p.getSource(null).getId());
        }
        assertNotEquals(number(first.getLayerId()), number(second.getLayerId()));
        assertNotEquals(first.getSourceId(), second.getSourceId());
    }
}
