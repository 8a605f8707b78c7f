/*
 * The base of every map annotation: its style and data as keyed entries of a JSON object, and its
 * place as a GeoJSON geometry. Each overlay takes its id from one shared counter when it is
 * built; the id also names the feature the overlay becomes in its manager's source.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.google.gson.JsonObject;
import com.lk.mapsdk.map.platform.geojson.Geometry;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.NativeMap;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Overlay<G extends Geometry> {
    private static final AtomicLong idCounter = new AtomicLong(0);
    private final long id = idCounter.incrementAndGet();
    protected JsonObject mJsonObject;
    protected G mGeometry;

    public Overlay() {
        this(new JsonObject(), null);
    }

    public Overlay(JsonObject jsonObject, G geometry) {
        mJsonObject = jsonObject;
        mGeometry = geometry;
    }

    public G getGeometry() {
        return mGeometry;
    }

    public long getId() {
        return id;
    }

    public long getFeatureId() {
        return id;
    }

    public abstract String getName();

    /**
     * The geometry this overlay would have after the pointer move, or null when it would leave
     * the map.
     */
    public abstract Geometry getOffsetGeometry(NativeMap nativeMapView, MoveDistancesObject moveDistancesObject, float left, float top);

    public abstract boolean isDraggable();

    public abstract void setDraggable(boolean draggable);
}
