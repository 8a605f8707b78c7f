/*
 * Stand-in for the map renderer: a GeoJSON source, keeping the last feature collection it was given.
 */
package com.lk.mapsdk.map.platform.style.sources;

import com.lk.mapsdk.map.platform.geojson.FeatureCollection;

public class GeoJsonSource {
    private final String id;
    private FeatureCollection featureCollection;

    public GeoJsonSource(String id, GeoJsonOptions options) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }
}
