/*
 * A geographic position in degrees. The fields are public because callers fill them in directly,
 * as the bus-line parser does after the no-argument constructor.
 */
package com.lk.mapsdk.base.mapapi.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
