/*
 * Makes the image descriptors that markers, info windows and line patterns are drawn with.
 */
package com.lk.mapsdk.map.mapapi.annotation.util;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
