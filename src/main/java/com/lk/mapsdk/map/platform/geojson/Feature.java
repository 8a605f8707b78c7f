/*
 * A GeoJSON feature: one geometry and the properties that layer expressions read.
 */
package com.lk.mapsdk.map.platform.geojson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Instances come only from fromGeometry, which swaps a null properties object for an empty one, so
 * hasProperty and getProperty never meet a null object.
 */
public final class Feature {
    private final Geometry geometry;
    private final JsonObject properties;

    private Feature(Geometry geometry, JsonObject properties) {
        this.geometry = geometry;
        this.properties = properties;
    }

    public static Feature fromGeometry(Geometry geometry, JsonObject properties) {
        return new Feature(geometry, properties == null ? new JsonObject() : properties);
    }

    public Geometry geometry() {
        return geometry;
    }

    public boolean hasProperty(String key) {
        return properties.has(key);
    }

    /**
     * As with JsonObject.get, an absent key gives null; hasProperty is true even for a key whose
     * value is JSON null.
     */
    public JsonElement getProperty(String key) {
        return properties.get(key);
    }
}
