/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: receives the places a reverse geocoding found.
 */
package com.lk.mapsdk.search.mapapi.reversegeocoder;

public interface OnReverseGeoCoderResultListener {
    void onGetReverseGeoCoderResult(ReverseGeoCoderResult reverseGeoCoderResult);
}
