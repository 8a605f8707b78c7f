/*
 * Options for an arc made by ArcLineManager: its endpoints, taken from a line's first and last
 * points, and its style. What is not set keeps the defaults below.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.annotationplug.Options;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;

import java.util.List;

public class ArcOptions implements Options {
    /**
     * start and end stay null until geometry is called.
     */
    private LatLng start;
    private LatLng end;
    /**
     * radian has no setter, so every arc made from these options gets 0.5.
     */
    private float radian = 0.5f;
    /**
     * Its alpha byte is ff, so the default colour is fully opaque.
     */
    private int color = 0xff0037e4;
    private float width = 4f;
    private float opacity = 1f;
    private boolean visibility = true;
    private boolean dottedLine = false;
    /**
     * draggable has no setter, so isDraggable always returns false for these options.
     */
    private boolean draggable = false;

    /**
     * Takes the start from the line's first point and the end from its last.
     */
    public ArcOptions geometry(LineString geometry) {
        // Middle points are dropped, so a three-point line keeps only its first and third points.
        // A one-point line gives equal start and end, and an empty line throws
        // IndexOutOfBoundsException at get(0).
        List<Point> points = geometry.coordinates();
        start = new LatLng(points.get(0).latitude(), points.get(0).longitude());
        end = new LatLng(points.get(points.size() - 1).latitude(), points.get(points.size() - 1).longitude());
        return this;
    }

    public ArcOptions color(int color) {
        this.color = color;
        return this;
    }

    public ArcOptions width(float width) {
        this.width = width;
        return this;
    }

    public ArcOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public ArcOptions visibility(boolean visibility) {
        this.visibility = visibility;
        return this;
    }

    /**
     * When true, the arc is dotted; the example sets it on one of the three arcs.
     */
    public ArcOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public LatLng getStart() {
        return start;
    }

    public LatLng getEnd() {
        return end;
    }

    public float getRadian() {
        return radian;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public float getOpacity() {
        return opacity;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
