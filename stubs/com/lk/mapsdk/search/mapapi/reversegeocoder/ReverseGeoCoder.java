/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: answers the five places nearest the location, nearest first, on the main thread once the
 * request call has returned.
 */
package com.lk.mapsdk.search.mapapi.reversegeocoder;

import android.os.Handler;
import android.os.Looper;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.search.mapapi.base.Places;
import com.lk.mapsdk.search.mapapi.base.PoiInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ReverseGeoCoder {
    private static final int MAX_RESULTS = 5;

    public void reverseGeoCoderRequest(ReverseGeoCoderOptions options, OnReverseGeoCoderResultListener listener) {
        LatLng location = options.location;
        // Longitude degrees shrink with the cosine of the latitude; near the places this is
        // close enough to order them by distance.
        double lngScale = Math.cos(Math.toRadians(location.latitude));
        List<PoiInfo> nearest = new ArrayList<>(Places.ALL);
        nearest.sort(Comparator.comparingDouble(place -> Math.hypot(place.coordinate.latitude - location.latitude,
                (place.coordinate.longitude - location.longitude) * lngScale)));
        List<PoiInfo> found = new ArrayList<>(nearest.subList(0, Math.min(MAX_RESULTS, nearest.size())));
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetReverseGeoCoderResult(new ReverseGeoCoderResult(found)));
    }
}
