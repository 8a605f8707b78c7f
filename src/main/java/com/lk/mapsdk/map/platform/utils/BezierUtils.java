/*
 * Samples curved lines between two positions. The curve is a quadratic Bezier worked out in screen
 * pixels: its control point stands off the middle of the chord, at right angles to it, radian
 * chord lengths away, so 0 gives a straight line and a negative radian bows the other way.
 */
package com.lk.mapsdk.map.platform.utils;

import android.graphics.PointF;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.maps.NativeMap;

import java.util.ArrayList;
import java.util.List;

public final class BezierUtils {
    private static final int SEGMENTS = 32;

    private BezierUtils() {
    }

    /**
     * The SEGMENTS + 1 points of the curve, the first start and the last end.
     */
    public static List<LatLng> arcPoint(NativeMap nativeMap, LatLng start, LatLng end, float radian) {
        PointF from = nativeMap.pixelForLatLng(start);
        PointF to = nativeMap.pixelForLatLng(end);
        float controlX = (from.x + to.x) / 2 - (to.y - from.y) * radian;
        float controlY = (from.y + to.y) / 2 + (to.x - from.x) * radian;
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        for (int i = 1; i < SEGMENTS; i++) {
            float t = (float) i / SEGMENTS;
            float u = 1 - t;
            points.add(nativeMap.latLngForPixel(new PointF(u * u * from.x + 2 * u * t * controlX + t * t * to.x,
                    u * u * from.y + 2 * u * t * controlY + t * t * to.y)));
        }
        points.add(end);
        return points;
    }
}
