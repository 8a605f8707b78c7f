/*
 * Tests arcs made by an ArcLineManager on a map centred at 30, 120 at zoom 5. The first test
 * builds an arc from options and checks that every option reads back through the getters, that
 * colours come back as the exact int, and that setStart and setEnd move the ends. The drag test
 * compares each curve point's pixel before and after getOffsetGeometry with the pointer's move. It
 * also checks that a move which would carry the curve off the map gives null.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.options.ArcOptions;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.annotationplug.ArcLineManager;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.Style;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArcTest {
    private LKMap map;
    private ArcLineManager manager;

    @Before
    public void setUp() {
        // A fixed centre and zoom make the pixel conversions in the drag test repeatable.
        map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(new LatLng(30, 120), 5));
        manager = new ArcLineManager(map, new Style());
    }

    /**
     * Takes latitude, longitude pairs and swaps each into fromLngLat order; e.g. options(30, 120,
     * 31, 121) gives points at longitude 120, latitude 30 and longitude 121, latitude 31.
     */
    private static ArcOptions options(double... latLngs) {
        Point[] points = new Point[latLngs.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = Point.fromLngLat(latLngs[2 * i + 1], latLngs[2 * i]);
        }
        return new ArcOptions().geometry(LineString.fromLngLats(Arrays.asList(points)));
    }

    @Test
    public void readsBackItsOptionsAndColorsKeepEveryChannel() {
        Arc arc = manager.create(options(30, 120, 31, 121, 32, 122)
                .color(0x80123456).width(6f).opacity(0.4f).visibility(false).dottedLine(true));

        // Start and end are the first and last points; the middle point 31, 121 is not read back.
        assertArrayEquals(new double[]{30, 120, 32, 122}, new double[]{arc.getStart().latitude,
                arc.getStart().longitude, arc.getEnd().latitude, arc.getEnd().longitude}, 1e-9);
        // The exact int must come back, alpha 0x80 included, so no channel may be rounded away on
        // the round trip.
        assertEquals(0x80123456, arc.getColor());
        assertEquals(6f, arc.getWidth(), 0f);
        assertEquals(0.4f, arc.getOpacity(), 0f);
        assertFalse(arc.isVisibility());
        assertTrue(arc.isDottedLine());
        // The options never set draggability, and the arc reports false.
        assertFalse(arc.isDraggable());

        arc.setColor(0x3fabcdef);
        assertEquals(0x3fabcdef, arc.getColor());

        arc.setStart(new LatLng(29, 119));
        arc.setEnd(new LatLng(33, 123));
        assertArrayEquals(new double[]{29, 119, 33, 123}, new double[]{arc.getStart().latitude,
                arc.getStart().longitude, arc.getEnd().latitude, arc.getEnd().longitude}, 1e-9);
    }

    @Test
    public void dragMovesTheWholeCurveWithThePointerAndStopsAtTheMapEdge() {
        Arc arc = manager.create(options(30, 120, 32, 125));
        List<Point> before = arc.getGeometry().coordinates();
        // The pointer goes from 100, 100 to 130, 80, a move of +30 in x and −20 in y.
        MoveDistancesObject drag = new MoveDistancesObject(100, 100);
        drag.addNewPosition(130, 80);

        List<Point> after = ((LineString) arc.getOffsetGeometry(map, drag, 0, 0)).coordinates();

        assertEquals(before.size(), after.size());
        for (int i = 0; i < before.size(); i++) {
            PointF was = pixel(before.get(i));
            PointF is = pixel(after.get(i));
            // Every point's pixel moves by exactly 30 and −20, within 0.05 px, so the whole curve
            // shifts without changing shape.
            assertEquals(was.x + 30, is.x, 0.05);
            assertEquals(was.y - 20, is.y, 0.05);
        }

        // An arc near latitude 84 is pushed far up; the test expects null rather than a curve cut
        // at the map edge.
        Arc north = manager.create(options(84, 100, 84, 110));
        drag.addNewPosition(130, -400);
        assertNull(north.getOffsetGeometry(map, drag, 0, 0));
    }

    private PointF pixel(Point p) {
        return map.pixelForLatLng(new LatLng(p.latitude(), p.longitude()));
    }
}
