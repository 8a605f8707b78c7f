/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: the places a suggestion search found.
 */
package com.lk.mapsdk.search.mapapi.suggestion;

import com.lk.mapsdk.search.mapapi.base.PoiInfo;

import java.util.List;

public class SuggestionResult {
    public final List<PoiInfo> mSuggestionResultItemList;

    SuggestionResult(List<PoiInfo> items) {
        mSuggestionResultItemList = items;
    }
}
