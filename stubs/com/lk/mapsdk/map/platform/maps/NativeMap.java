/*
 * Stand-in for the map renderer: converts between positions and screen pixels of the map view.
 */
package com.lk.mapsdk.map.platform.maps;

import android.graphics.PointF;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public interface NativeMap {
    PointF pixelForLatLng(LatLng latLng);

    LatLng latLngForPixel(PointF pixel);
}
