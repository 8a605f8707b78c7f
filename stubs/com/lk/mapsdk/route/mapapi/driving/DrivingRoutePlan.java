/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: plans one route, along the street grid from the origin to the destination: first along
 * the origin's latitude, then along the destination's longitude. It answers on the main thread
 * once the request call has returned.
 */
package com.lk.mapsdk.route.mapapi.driving;

import android.os.Handler;
import android.os.Looper;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.route.mapapi.base.RouteInfo;

import java.util.Arrays;
import java.util.Collections;

public class DrivingRoutePlan {
    public void drivingRoutePlanRequest(DrivingRoutePlanOptions options, OnDrivingRoutePlanListener listener) {
        LatLng origin = options.getOrigin();
        LatLng destination = options.getDestination();
        RouteInfo route = new RouteInfo(Arrays.asList(origin,
                new LatLng(origin.latitude, destination.longitude), destination));
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetDrivingRoutePlanResult(
                new DrivingRoutePlanResult(Collections.singletonList(route))));
    }
}
