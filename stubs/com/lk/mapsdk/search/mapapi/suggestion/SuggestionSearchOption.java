/*
 * Replacement for the map SDK's search and route services, whose servers can't be had here: the keyword of a suggestion search.
 */
package com.lk.mapsdk.search.mapapi.suggestion;

public class SuggestionSearchOption {
    String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
