/*
 * Stand-in for the map renderer: the map of one MapView. It keeps the camera and the overlays, builds markers and lines
 * from their options, and calls the listeners. As the NativeMap it projects with Web Mercator on
 * 256-pixel tiles, the camera's centre at the view's centre.
 */
package com.lk.mapsdk.map.mapapi.map;

import android.graphics.PointF;
import android.view.View;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.InfoWindow;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.Polyline;
import com.lk.mapsdk.map.mapapi.annotation.options.MarkerOptions;
import com.lk.mapsdk.map.mapapi.annotation.options.PolylineOptions;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdate;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class LKMap implements NativeMap {
    /**
     * How far from a marker's position, in pixels, a tap still hits it.
     */
    private static final float MARKER_HIT_RADIUS = 12f;
    private final View view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatusUpdate mapStatus = MapStatusUpdateFactory.buildUpdateByCenterAndZoom(new LatLng(0, 0), 0);
    private OnDidFailLoadingMapListener onDidFailLoadingMapListener;
    private OnDidFinishLoadingMapListener onDidFinishLoadingMapListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    LKMap(View view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate mapStatus) {
        this.mapStatus = mapStatus;
    }

    public MapStatusUpdate getMapStatus() {
        return mapStatus;
    }

    public void setOnDidFailLoadingMapListener(OnDidFailLoadingMapListener listener) {
        onDidFailLoadingMapListener = listener;
    }

    public void setOnDidFinishLoadingMapListener(OnDidFinishLoadingMapListener listener) {
        onDidFinishLoadingMapListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public Overlay addOverlay(MarkerOptions options) {
        Marker marker = new Marker();
        marker.setPosition(options.getPosition());
        marker.setIcon(options.getIcon());
        marker.setIconAnchor(options.getIconGravity());
        marker.setIconScale(options.getIconScale());
        marker.setAllowOverlap(options.isAllowOverlap());
        // Every marker carries a text, so a tap on it always has a title to send.
        marker.setTextField(options.getText() == null ? "" : options.getText());
        marker.setTextOpacity(options.getTextOpacity());
        overlays.add(marker);
        return marker;
    }

    public Overlay addOverlay(PolylineOptions options) {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : options.getPoints()) {
            points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        JsonObject style = new JsonObject();
        style.addProperty("line-width", options.getWidth());
        style.addProperty("line-color", ColorUtils.colorToRgbaString(options.getColor()));
        style.addProperty("line-dasharray", options.isDottedLine());
        style.addProperty("line-join", options.getJoinStyle());
        if (options.getPattern() != null) {
            style.addProperty("line-pattern", options.getPattern().resourceId);
        }
        Polyline polyline = new Polyline(style, LineString.fromLngLats(points));
        overlays.add(polyline);
        return polyline;
    }

    /**
     * Takes the overlay off the map; one that is not on it is ignored.
     */
    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void removeOverlay(List<? extends Overlay> overlays) {
        this.overlays.removeAll(overlays);
    }

    /**
     * The overlays on the map, oldest first.
     */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void onDestroy() {
        overlays.clear();
        onDidFailLoadingMapListener = null;
        onDidFinishLoadingMapListener = null;
        onMarkerClickListener = null;
        onMapClickListener = null;
    }

    void finishLoading() {
        if (onDidFinishLoadingMapListener != null) {
            onDidFinishLoadingMapListener.onDidFinishLoadingMap();
        }
    }

    /**
     * A tap on the newest marker near it is a marker click; anywhere else it is a map click.
     */
    void onTap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                PointF pixel = pixelForLatLng(marker.getPosition());
                if (Math.hypot(pixel.x - x, pixel.y - y) <= MARKER_HIT_RADIUS) {
                    if (onMarkerClickListener != null) {
                        onMarkerClickListener.onOverlayClick(marker);
                    }
                    return;
                }
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLngForPixel(new PointF(x, y)));
        }
    }

    private double worldSize() {
        return 256 * Math.pow(2, mapStatus.getZoom());
    }

    private double worldX(LatLng latLng) {
        return (latLng.getLongitude() + 180) / 360 * worldSize();
    }

    private double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.getLatitude()));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    @Override
    public PointF pixelForLatLng(LatLng latLng) {
        LatLng center = mapStatus.getCenter();
        return new PointF((float) (worldX(latLng) - worldX(center) + view.getWidth() / 2.0),
                (float) (worldY(latLng) - worldY(center) + view.getHeight() / 2.0));
    }

    @Override
    public LatLng latLngForPixel(PointF pixel) {
        LatLng center = mapStatus.getCenter();
        double x = worldX(center) + pixel.x - view.getWidth() / 2.0;
        double y = worldY(center) + pixel.y - view.getHeight() / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
        return new LatLng(latitude, x / worldSize() * 360 - 180);
    }

    public interface OnDidFailLoadingMapListener {
        void onDidFailLoadingMap(String reason);
    }

    public interface OnDidFinishLoadingMapListener {
        void onDidFinishLoadingMap();
    }

    public interface OnMarkerClickListener {
        void onOverlayClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowListener {
        void onInfoWindowUpdate(InfoWindow infoWindow);

        void onInfoWindowRemove(InfoWindow infoWindow);
    }
}
