/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: one route, the positions it runs through.
 */
package com.lk.mapsdk.route.mapapi.base;

import com.lk.mapsdk.base.mapapi.model.LatLng;

import java.util.List;

public class RouteInfo {
    private final List<LatLng> geometry;

    public RouteInfo(List<LatLng> geometry) {
        this.geometry = geometry;
    }

    public List<LatLng> getGeometry() {
        return geometry;
    }
}
