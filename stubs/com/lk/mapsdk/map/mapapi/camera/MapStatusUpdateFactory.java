/*
 * Stand-in for the map renderer: builds camera positions.
 */
package com.lk.mapsdk.map.mapapi.camera;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate buildUpdateByCenterAndZoom(LatLng center, double zoom) {
        return new MapStatusUpdate(center, zoom);
    }
}
