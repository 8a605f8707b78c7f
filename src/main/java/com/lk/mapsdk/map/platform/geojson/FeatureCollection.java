/*
 * A GeoJSON FeatureCollection. fromJson reads Point and LineString geometries with their
 * properties; a feature of any other geometry type keeps a null geometry.
 */
package com.lk.mapsdk.map.platform.geojson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * fromFeatures keeps the caller's list as given, while fromJson builds a new list; features()
 * hands back that same list.
 */
public final class FeatureCollection {
    private final List<Feature> features;

    private FeatureCollection(List<Feature> features) {
        this.features = features;
    }

    public static FeatureCollection fromFeatures(List<Feature> features) {
        return new FeatureCollection(features);
    }

    public static FeatureCollection fromJson(String json) {
        // parseString throws on malformed text, and getAsJsonObject throws when the top level is
        // not an object; if "features" is missing, getAsJsonArray gives null and the loop throws
        // NullPointerException.
        JsonObject collection = JsonParser.parseString(json).getAsJsonObject();
        List<Feature> features = new ArrayList<>();
        for (JsonElement element : collection.getAsJsonArray("features")) {
            JsonObject feature = element.getAsJsonObject();
            // Properties that are absent, JSON null or not an object are passed as null, which
            // fromGeometry turns into an empty object.
            JsonElement properties = feature.get("properties");
            features.add(Feature.fromGeometry(geometry(feature.get("geometry")),
                    properties != null && properties.isJsonObject() ? properties.getAsJsonObject() : null));
        }
        return new FeatureCollection(features);
    }

    private static Geometry geometry(JsonElement element) {
        // A missing or JSON null geometry member gives a null geometry rather than an exception.
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject geometry = element.getAsJsonObject();
        JsonArray coordinates = geometry.getAsJsonArray("coordinates");
        switch (geometry.get("type").getAsString()) {
            case "Point":
                return point(coordinates);
            case "LineString":
                // Each [lng, lat] entry becomes one Point in file order; e.g. [[116.4, 39.9],
                // [116.5, 39.95]] gives a two-point line starting at longitude 116.4.
                List<Point> points = new ArrayList<>();
                for (JsonElement position : coordinates) {
                    points.add(point(position.getAsJsonArray()));
                }
                return LineString.fromLngLats(points);
            default:
                return null;
        }
    }

    private static Point point(JsonArray position) {
        // Index 0 is longitude and index 1 latitude, as GeoJSON orders them; a third altitude
        // value is ignored. E.g. [116.46, 39.91] gives longitude 116.46, latitude 39.91.
        return Point.fromLngLat(position.get(0).getAsDouble(), position.get(1).getAsDouble());
    }

    public List<Feature> features() {
        return features;
    }
}
