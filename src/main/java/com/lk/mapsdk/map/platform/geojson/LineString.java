/*
 * A GeoJSON line: its points in order.
 */
package com.lk.mapsdk.map.platform.geojson;

import java.util.ArrayList;
import java.util.List;

public final class LineString implements Geometry {
    private final List<Point> coordinates;

    private LineString(List<Point> coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach the line;
     * coordinates() returns that copy, which can still be changed.
     */
    public static LineString fromLngLats(List<Point> points) {
        return new LineString(new ArrayList<>(points));
    }

    public List<Point> coordinates() {
        return coordinates;
    }
}
