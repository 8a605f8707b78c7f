/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: a place, with its name, address parts and position.
 */
package com.lk.mapsdk.search.mapapi.base;

import com.lk.mapsdk.base.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String provinceName;
    public String countyName;
    public String street;
    public LatLng coordinate;

    PoiInfo(String name, String provinceName, String countyName, String street, double latitude, double longitude) {
        this.name = name;
        this.provinceName = provinceName;
        this.countyName = countyName;
        this.street = street;
        this.coordinate = new LatLng(latitude, longitude);
    }
}
