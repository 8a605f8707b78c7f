/*
 * Tests a Circle on its own and against a map. Its setters keep what they are given, and a null
 * centre is ignored, leaving the previous one. A drag places the new centre at the pointer's pixel
 * less the left and top offsets. Moves far up or down give null instead of a centre.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Test
    public void readsBackCentreRadiusColorsOpacitiesAndBlur() {
        Circle circle = new Circle();
        circle.setCenter(new LatLng(30, 120));
        // The null is ignored: the centre stays at 30, 120, as the asserts below show.
        circle.setCenter(null);
        circle.setRadius(12f);
        // Both colours must read back as the exact ints, alpha included.
        circle.setFillColor(0x80123456);
        circle.setStrokeColor(0x40abcdef);
        circle.setStrokeWidth(2f);
        circle.setFillOpacity(0.7f);
        circle.setStrokeOpacity(0.3f);
        circle.setBlur(0.2f);

        assertEquals(30, circle.getCenter().latitude, 1e-9);
        assertEquals(120, circle.getCenter().longitude, 1e-9);
        assertEquals(12f, circle.getRadius(), 0f);
        assertEquals(0x80123456, circle.getFillColor());
        assertEquals(0x40abcdef, circle.getStrokeColor());
        assertEquals(2f, circle.getStrokeWidth(), 0f);
        assertEquals(0.7f, circle.getFillOpacity(), 0f);
        assertEquals(0.3f, circle.getStrokeOpacity(), 0f);
        assertEquals(0.2f, circle.getBlur(), 0f);
    }

    @Test
    public void dragPutsTheCentreUnderThePointerLessLeftAndTop() {
        LKMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(new LatLng(30, 120), 5));
        Circle circle = new Circle();
        circle.setCenter(new LatLng(30, 120));
        // The pointer moves from 0, 0 to 250, 140.
        MoveDistancesObject drag = new MoveDistancesObject(0, 0);
        drag.addNewPosition(250, 140);

        // The left and top offsets are taken off the pointer: 250 − 20 = 230 and 140 − 30 = 110 is
        // where the new centre's pixel must land.
        Point centre = (Point) circle.getOffsetGeometry(map, drag, 20, 30);

        PointF pixel = map.pixelForLatLng(new LatLng(centre.latitude(), centre.longitude()));
        assertEquals(230, pixel.x, 0.05);
        assertEquals(110, pixel.y, 0.05);

        // Moves to y −5000 and y 5000 both give null; neither is clamped to a centre at the map
        // edge.
        drag.addNewPosition(250, -5000);
        assertNull(circle.getOffsetGeometry(map, drag, 20, 30));
        drag.addNewPosition(250, 5000);
        assertNull(circle.getOffsetGeometry(map, drag, 20, 30));
    }
}
