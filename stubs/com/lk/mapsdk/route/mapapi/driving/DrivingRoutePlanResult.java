/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: the routes a driving route plan found.
 */
package com.lk.mapsdk.route.mapapi.driving;

import com.lk.mapsdk.route.mapapi.base.RouteInfo;

import java.util.List;

public class DrivingRoutePlanResult {
    private final List<RouteInfo> routeInfos;

    DrivingRoutePlanResult(List<RouteInfo> routeInfos) {
        this.routeInfos = routeInfos;
    }

    public List<RouteInfo> getRouteInfos() {
        return routeInfos;
    }
}
