/*
 * A line overlay through its points, with its style values as keyed entries in the inherited JSON
 * object. Dragging shifts every point by the pointer movement since the last event.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.geojson.Geometry;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.NativeMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay<LineString> {
    public Polyline(JsonObject jsonObject, LineString lineString) {
        super(jsonObject, lineString);
    }

    @Override
    public String getName() {
        return "Polyline";
    }

    @Override
    public Geometry getOffsetGeometry(@NonNull NativeMap nativeMapView, @NonNull MoveDistancesObject moveDistancesObject, float left, float top) {
        List<Point> moved = new ArrayList<>();
        for (Point point : mGeometry.coordinates()) {
            PointF pointF = nativeMapView.pixelForLatLng(new LatLng(point.latitude(), point.longitude()));
            pointF.x = pointF.x - moveDistancesObject.getDistanceXSinceLast();
            pointF.y = pointF.y - moveDistancesObject.getDistanceYSinceLast();
            LatLng latLng = nativeMapView.latLngForPixel(pointF);
            // Past the Web Mercator latitude limit the line cannot be shown, so it does not move.
            if (latLng.getLatitude() > 85.05112877980659 || latLng.getLatitude() < -85.05112877980659) {
                return null;
            }
            moved.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        return LineString.fromLngLats(moved);
    }

    @Override
    public boolean isDraggable() {
        return mJsonObject.get("is-draggable").getAsBoolean();
    }

    @Override
    public void setDraggable(boolean draggable) {
        mJsonObject.addProperty("is-draggable", draggable);
    }
}
