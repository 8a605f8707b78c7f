/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: the places nearest the location, nearest first.
 */
package com.lk.mapsdk.search.mapapi.reversegeocoder;

import com.lk.mapsdk.search.mapapi.base.PoiInfo;

import java.util.List;

public class ReverseGeoCoderResult {
    public final List<PoiInfo> poiInfoList;

    ReverseGeoCoderResult(List<PoiInfo> poiInfoList) {
        this.poiInfoList = poiInfoList;
    }
}
