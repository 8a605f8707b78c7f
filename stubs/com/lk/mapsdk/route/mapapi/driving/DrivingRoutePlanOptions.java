/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: where a driving route starts and ends.
 */
package com.lk.mapsdk.route.mapapi.driving;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class DrivingRoutePlanOptions {
    private LatLng origin;
    private LatLng destination;

    public LatLng getOrigin() {
        return origin;
    }

    public void setOrigin(LatLng origin) {
        this.origin = origin;
    }

    public LatLng getDestination() {
        return destination;
    }

    public void setDestination(LatLng destination) {
        this.destination = destination;
    }
}
