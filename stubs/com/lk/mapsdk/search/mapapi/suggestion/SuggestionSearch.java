/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: finds the places whose name contains the keyword and answers on the main thread once the
 * request call has returned.
 */
package com.lk.mapsdk.search.mapapi.suggestion;

import android.os.Handler;
import android.os.Looper;

import com.lk.mapsdk.search.mapapi.base.Places;
import com.lk.mapsdk.search.mapapi.base.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    public void suggestionRequest(SuggestionSearchOption option, OnSuggestionResultListener listener) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : Places.ALL) {
            if (option.keyWord != null && place.name.contains(option.keyWord)) {
                found.add(place);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetSuggestionResult(new SuggestionResult(found)));
    }
}
