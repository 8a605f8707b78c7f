/*
 * Options for a line that the map builds: its points and its width, colour, dash, join style and
 * pattern image.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.annotationplug.Options;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions implements Options {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 4f;
    private int color = 0xff000000;
    private boolean dottedLine = false;
    private String joinStyle = "miter";
    private BitmapDescriptor pattern;

    /**
     * Copies the points, so later changes to the given list do not reach the line.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    /**
     * How segments meet: "miter", "round" or "bevel".
     */
    public PolylineOptions joinStyle(String joinStyle) {
        this.joinStyle = joinStyle;
        return this;
    }

    public PolylineOptions pattern(BitmapDescriptor pattern) {
        this.pattern = pattern;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public String getJoinStyle() {
        return joinStyle;
    }

    public BitmapDescriptor getPattern() {
        return pattern;
    }
}
