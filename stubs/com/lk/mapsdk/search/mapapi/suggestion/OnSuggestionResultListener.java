/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: receives the places a suggestion search found.
 */
package com.lk.mapsdk.search.mapapi.suggestion;

public interface OnSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult suggestionResult);
}
