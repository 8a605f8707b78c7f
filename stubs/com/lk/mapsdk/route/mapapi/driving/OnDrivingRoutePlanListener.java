/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: receives the routes a driving route plan found.
 */
package com.lk.mapsdk.route.mapapi.driving;

public interface OnDrivingRoutePlanListener {
    void onGetDrivingRoutePlanResult(DrivingRoutePlanResult drivingRoutePlanResult);
}
