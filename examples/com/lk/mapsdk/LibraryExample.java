/*
 * The library's example. An ArcLineManager, on a new Style and the map of a MapView, draws three
 * arcs, updates one and deletes one, and prints the features in its source. A Marker shows and
 * moves an info window, with a listener that prints. A Circle and an Arc are dragged.
 * Run alone: mvn -q test -Dtest=LibraryExample
 */
package com.lk.mapsdk;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;

import app.mapview.R;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.Arc;
import com.lk.mapsdk.map.mapapi.annotation.Circle;
import com.lk.mapsdk.map.mapapi.annotation.InfoWindow;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.options.ArcOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptorFactory;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.annotationplug.ArcLineManager;
import com.lk.mapsdk.map.platform.annotationplug.LineElementProvider;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/**
 * The Robolectric runner gives the map, the Color calls and the main Looper the Android classes
 * they need on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        // The MapView is built from the application context alone, with no activity or window.
        LKMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        // The camera is centred on the first arc's start at zoom 8, and the pixel conversions in
        // the drags below use this camera.
        map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(new LatLng(31.23, 121.47), 8));
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the map finishes loading

        // Arcs: the manager adds a line source and layer to the style, numbered by its provider.
        Style style = new Style();
        ArcLineManager arcs = new ArcLineManager(map, style);
        // The counter is read after the manager exists: the provider's constructor incremented it,
        // so its current value is that provider's number, unless another provider was made in
        // between.
        GeoJsonSource source = style.getSource("lk-map-android-line-source-" + LineElementProvider.idCounter.get());
        // ArcOptions.geometry keeps only the line's first and last points as the arc's start and
        // end.
        Arc first = arcs.create(new ArcOptions().geometry(line(31.23, 121.47, 30.27, 120.15)).color(Color.RED).width(4f));
        List<Arc> more = arcs.create(Arrays.asList(
                new ArcOptions().geometry(line(31.23, 121.47, 32.06, 118.80)).opacity(0.6f),
                new ArcOptions().geometry(line(31.23, 121.47, 29.87, 121.54)).dottedLine(true)));
        // The half-transparent green and width 6 reach the source only when arcs.update runs on
        // the next lines.
        first.setColor(Color.argb(128, 0, 200, 0));
        first.setWidth(6f);
        arcs.update(first);
        // This deletes the first arc from the list call, the one with opacity 0.6.
        arcs.delete(more.get(0));
        System.out.println("Source holds " + source.getFeatureCollection().features().size() + " arcs:");
        for (Feature f : source.getFeatureCollection().features()) {
            // These keys are read from the feature properties the manager wrote, and any key it
            // did not write prints null.
            System.out.println("  id " + f.getProperty("id") + ": " + ((LineString) f.geometry()).coordinates().size()
                    + " points, color " + f.getProperty("line-color") + ", width " + f.getProperty("line-width")
                    + ", opacity " + f.getProperty("line-opacity") + ", dotted " + f.getProperty("line-dasharray"));
        }

        // A marker with an info window above it, then moved.
        Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(new LatLng(31.23, 121.47))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.point_marker)).text("Here"));
        marker.setInfoWindowListener(new LKMap.OnInfoWindowListener() {
            @Override
            public void onInfoWindowUpdate(InfoWindow w) {
                System.out.println("Info window shown at " + w.position + ", offset (" + w.xOffset + ", " + w.yOffset + ")");
            }

            @Override
            public void onInfoWindowRemove(InfoWindow w) {
                System.out.println("Info window removed from " + w.position);
            }
        });
        // The info window uses the station icon, offset 0 px across and -40 px vertically, with no
        // click or long-click listener.
        marker.showAssociatedInfoWindow(BitmapDescriptorFactory.fromResource(R.drawable.station_marker), 0, -40, null, null);
        LatLng moved = new LatLng(31.30, 121.50);
        // Moving the marker and moving its window are separate calls, so the window is moved to
        // the same point on the next line.
        marker.setPosition(moved);
        marker.updateAssociatedInfoWindowPosition(moved);
        System.out.println("Info window moved to " + marker.getAssociatedInfoWindow().position
                + ", enabled " + marker.isAssociatedInfoWindowEnabled());
        // Removing the window should reach the listener's onInfoWindowRemove.
        marker.removeAssociatedInfoWindow();

        // Drags: the pointer goes down on the overlay and moves 40 px right and 25 px down.
        Circle circle = new Circle();
        circle.setCenter(new LatLng(30.5, 121.0));
        circle.setRadius(10f);
        // The drag starts at the circle centre's pixel under the camera set above.
        PointF down = map.pixelForLatLng(circle.getCenter());
        MoveDistancesObject drag = new MoveDistancesObject(down.x, down.y);
        // One new position 40 px right and 25 px down makes the movement since the last event (40,
        // 25).
        drag.addNewPosition(down.x + 40, down.y + 25);
        // The two zeros are the left and top offsets, and the result is cast to Point, the
        // circle's geometry type.
        Point centre = (Point) circle.getOffsetGeometry(map, drag, 0, 0);
        System.out.println("Circle dragged from " + circle.getCenter() + " to " + latLng(centre));
        circle.setCenter(latLng(centre));

        // Start and end are saved before the drag so the print can show each one before and after.
        LatLng start = first.getStart();
        LatLng end = first.getEnd();
        // The same drag object is reused, so the arc gets the same (40, 25) pixel movement as the
        // circle.
        first.setGeometry((LineString) first.getOffsetGeometry(map, drag, 0, 0));
        arcs.update(first);
        System.out.println("Arc dragged: start " + start + " -> " + first.getStart() + ", end " + end
                + " -> " + first.getEnd() + ", " + first.getGeometry().coordinates().size() + " points");
    }

    private static LineString line(double lat1, double lng1, double lat2, double lng2) {
        // Point.fromLngLat takes longitude first, so the helper's latitude-first arguments are
        // swapped here.
        return LineString.fromLngLats(Arrays.asList(Point.fromLngLat(lng1, lat1), Point.fromLngLat(lng2, lat2)));
    }

    private static LatLng latLng(Point p) {
        return new LatLng(p.latitude(), p.longitude());
    }
}
