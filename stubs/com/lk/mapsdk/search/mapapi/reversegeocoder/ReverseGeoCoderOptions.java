/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: the position a reverse geocoding looks around.
 */
package com.lk.mapsdk.search.mapapi.reversegeocoder;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class ReverseGeoCoderOptions {
    LatLng location;

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
