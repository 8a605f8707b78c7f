/*
 * Options for a marker that the map builds: position, icon and its anchor and size, overlap, and
 * an optional text with its opacity.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.platform.annotationplug.Options;

public class MarkerOptions implements Options {
    /**
     * position and icon stay null until their setters are called.
     */
    private LatLng position;
    private BitmapDescriptor icon;
    /**
     * Unless iconGravity is called, the icon's centre sits on the position.
     */
    private String iconGravity = "center";
    /**
     * A scale of 1f keeps the icon at its natural size.
     */
    private float iconScale = 1f;
    /**
     * Overlap is off by default, and only allowOverlap(true) turns it on.
     */
    private boolean allowOverlap = false;
    /**
     * text stays null unless set, and textOpacity at its default of 1f means fully opaque.
     */
    private String text;
    private float textOpacity = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Which part of the icon sits on the position, such as "bottom" or "center".
     */
    public MarkerOptions iconGravity(String iconGravity) {
        // The string is stored as given, with no check against the values named above.
        this.iconGravity = iconGravity;
        return this;
    }

    public MarkerOptions iconScale(float iconScale) {
        this.iconScale = iconScale;
        return this;
    }

    public MarkerOptions allowOverlap(boolean allowOverlap) {
        this.allowOverlap = allowOverlap;
        return this;
    }

    public MarkerOptions text(String text) {
        this.text = text;
        return this;
    }

    public MarkerOptions textOpacity(float textOpacity) {
        this.textOpacity = textOpacity;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getIconGravity() {
        return iconGravity;
    }

    public float getIconScale() {
        return iconScale;
    }

    public boolean isAllowOverlap() {
        return allowOverlap;
    }

    public String getText() {
        return text;
    }

    public float getTextOpacity() {
        return textOpacity;
    }
}
