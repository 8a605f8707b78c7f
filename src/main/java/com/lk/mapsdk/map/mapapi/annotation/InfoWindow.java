/*
 * The window shown above a marker: an icon or a view, placed at a position with pixel offsets.
 * Marker builds it and moves or changes it through the update methods.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import android.view.View;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;

/**
 * The fields are public and are read directly, as the example does with position and the offsets
 * inside its listener.
 */
public class InfoWindow {
    public BitmapDescriptor icon;
    public View view;
    public LatLng position;
    /**
     * xOffset and yOffset are pixel offsets from the position; the example uses 0 and -40.
     */
    public int xOffset;
    public int yOffset;
    public OnInfoWindowClickListener infoWindowClickListener;
    public OnInfoWindowLongClickListener infoWindowLongClickListener;

    /**
     * The icon form sets the icon and both listeners and leaves view null.
     */
    public InfoWindow(BitmapDescriptor icon, LatLng position, int xOffset, int yOffset,
                      OnInfoWindowClickListener infoWindowClick, OnInfoWindowLongClickListener infoWindowLongClick) {
        this.icon = icon;
        this.position = position;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.infoWindowClickListener = infoWindowClick;
        this.infoWindowLongClickListener = infoWindowLongClick;
    }

    /**
     * The view form leaves the icon and both listeners null, so clicks go nowhere unless the
     * public listener fields are set later.
     */
    public InfoWindow(View view, LatLng position, int xOffset, int yOffset) {
        this.view = view;
        this.position = position;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * Each update method replaces one field only; for example updateView does not clear icon, so a
     * window can hold both an icon and a view.
     */
    public void updateView(View view) {
        this.view = view;
    }

    public void updateIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void updatePosition(LatLng position) {
        this.position = position;
    }

    public void updateXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void updateYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(InfoWindow infoWindow);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(InfoWindow infoWindow);
    }
}
