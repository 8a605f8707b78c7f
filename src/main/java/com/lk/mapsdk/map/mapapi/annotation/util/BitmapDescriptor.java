/*
 * An image for the map to draw: the drawable resource it comes from.
 */
package com.lk.mapsdk.map.mapapi.annotation.util;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
