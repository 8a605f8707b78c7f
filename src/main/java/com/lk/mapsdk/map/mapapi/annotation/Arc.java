/*
 * Models a curved line overlay. Its style values (arch, color, dash, opacity, width, draggable,
 * visibility) are kept as keyed entries in the inherited JSON object, and its endpoints come from
 * the LineString geometry. Each getter reads a key back, so that key must first come from its
 * setter or from the JSON given to the constructor. During a drag, getOffsetGeometry rebuilds the
 * curve from the current endpoints and arch. It then shifts every sampled point by the pointer
 * movement since the last event and returns the result as a new LineString.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import android.graphics.PointF;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.geojson.Geometry;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.utils.BezierUtils;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class Arc extends Overlay {
    public Arc(JsonObject jsonObject, LineString geometry) {
        super(jsonObject, geometry);
    }

    public Arc() {
    }



    /**
     * 获取弧线拱度
     * @return 弧线拱度
     */
    public float getRadian() {
        // Gson's get returns null for a key that was never added, so the arc key must be present
        // before this is called.
        return mJsonObject.get("arc").getAsFloat();
    }

    /**
     * 获取Arc的颜色
     * @return 颜色数值
     */
    public int getColor() {
        return ColorUtils.rgbaToColor(mJsonObject.get("line-color").getAsString());
    }

    /**
     * 获取弧线几何
     */
    @Override
    public LineString getGeometry() {
        return (LineString) mGeometry;
    }

    /**
     * 获取起点
     */
    public LatLng getStart() {
        if (mGeometry == null) {
            return null;
        }
        // The start is the first coordinate of the line, so the LineString must hold at least one
        // point for get(0) to succeed.
        Point point = ((LineString) mGeometry).coordinates().get(0);

        return new LatLng(point.latitude(), point.longitude());
    }

    /**
     * 获取终点
     */
    public LatLng getEnd() {
        if (mGeometry == null) {
            return null;
        }
        // The end is the last coordinate, at index size - 1; for a two-point line [A, B] that is
        // B.
        Point point = ((LineString) mGeometry).coordinates().get(((LineString) mGeometry).coordinates().size() - 1);

        return new LatLng(point.latitude(), point.longitude());
    }


    /**
     * 获取lineDasharray属性值
     *
     * @return true 是虚线，false 是实线
     */
    public boolean isDottedLine() {
        return mJsonObject.get("line-dasharray").getAsBoolean();
    }

    /**
     * 获取弧线透明度
     * @return 弧线透明度
     */
    public float getOpacity() {
        return mJsonObject.get("line-opacity").getAsFloat();
    }

    /**
     * 获取弧线宽度
     * @return 弧线宽度
     */
    public float getWidth() {
        return mJsonObject.get("line-width").getAsFloat();
    }


    /**
     * 设置弧线拱度
     *
     * @param radian 设置的拱度
     */
    public void setRadian(float radian) {
        mJsonObject.addProperty("arc", radian);
    }

    /**
     * 设置Arc的颜色
     *
     * @param color 颜色的数值
     */
    public void setColor(@ColorInt int color) {
        mJsonObject.addProperty("line-color", ColorUtils.colorToRgbaString(color));
    }

    /**
     * 设置起点
     *
     * @param start 地理位置坐标
     */
    public void setStart(LatLng start) {
        // The start is stored as two separate numeric properties and becomes the geometry's first
        // point, which getStart and the drag rebuild read.
        mJsonObject.addProperty("start-lat", start.getLatitude());
        mJsonObject.addProperty("start-lng", start.getLongitude());
        List<Point> points = new ArrayList<>(getGeometry().coordinates());
        points.set(0, Point.fromLngLat(start.getLongitude(), start.getLatitude()));
        mGeometry = LineString.fromLngLats(points);
    }

    /**
     * 设置终点
     *
     * @param end 地理位置坐标
     */
    public void setEnd(LatLng end) {
        mJsonObject.addProperty("end-lat", end.getLatitude());
        mJsonObject.addProperty("end-lng", end.getLongitude());
        List<Point> points = new ArrayList<>(getGeometry().coordinates());
        points.set(points.size() - 1, Point.fromLngLat(end.getLongitude(), end.getLatitude()));
        mGeometry = LineString.fromLngLats(points);
    }

    /**
     * 设置弧线属性：端点坐标
     *
     * @param geometry 坐标属性
     */
    public void setGeometry(LineString geometry) {
        // The new line becomes the source of getStart, getEnd and the drag rebuild in
        // getOffsetGeometry.
        mGeometry = geometry;
    }

    /**
     * 设置dottedLine
     *
     * @param dottedLine 是否为虚线，true 是虚线，false 是实线
     */
    public void setDottedLine(boolean dottedLine) {
        mJsonObject.addProperty("line-dasharray", dottedLine);
    }

    /**
     * 设置弧线不透明度
     *
     * @param opacity 不透明度属性
     */
    public void setOpacity(float opacity) {
        mJsonObject.addProperty("line-opacity", opacity);
    }

    /**
     * 设置Arc宽度
     * @param width 弧线宽度
     */
    public void setWidth(float width) {
        mJsonObject.addProperty("line-width", width);
    }



    @Override
    public String getName() {
        return "Arc";
    }

    @Override
    public Geometry getOffsetGeometry(@NonNull NativeMap nativeMapView, @NonNull MoveDistancesObject moveDistancesObject, float left, float top) {
        /**
         * 先得到此曲线上所有的点
         */
        List<LatLng> points = BezierUtils.arcPoint(nativeMapView, getStart(),getEnd(), getRadian());
        // BezierUtils.arcPoint samples the curve between the geometry's endpoints using the
        // current arch. Each sample becomes a GeoJSON Point, with longitude passed first, and null
        // samples are dropped. With no samples there is no curve to move, and null is returned.
        List<Point> pointList = null;
        if (points != null && !points.isEmpty()) {
            pointList = new ArrayList<>();
            for (LatLng latLng : points) {
                if (latLng == null) {
                    continue;
                }
                pointList.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }

        }
        if (pointList == null) {
            return null;
        }

        /**
         * 移动所有的点
         */
        List<Point> moveDistancePoint = new ArrayList<>(pointList.size());
        for (Point point : pointList) {
            if (point == null) {
                continue;
            }
            LatLng latLngPoint = new LatLng(point.latitude(), point.longitude());
            PointF pointF = nativeMapView.pixelForLatLng(latLngPoint);
            pointF.x = pointF.x - moveDistancesObject.getDistanceXSinceLast();
            pointF.y = pointF.y - moveDistancesObject.getDistanceYSinceLast();
            LatLng latLng = nativeMapView.latLngForPixel(pointF);
            // 85.05112877980659 is the Web Mercator latitude limit. If any single sample passes
            // it, the whole drag step returns null instead of a partial arc.
            if (latLng.getLatitude() > 85.05112877980659
                    || latLng.getLatitude() < -85.05112877980659) {
                // 超越地图边界
                return null;
            } else {
                moveDistancePoint.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }

        }


        // The result holds every sampled point of the curve, not only the two endpoints.
        return LineString.fromLngLats(moveDistancePoint);
    }

    @Override
    public boolean isDraggable() {
        return mJsonObject.get("is-draggable").getAsBoolean();
    }

    @Override
    public void setDraggable(boolean draggable) {
        mJsonObject.addProperty("is-draggable", draggable);
    }

    /**
     * @return 获取是否可见
     */
    public boolean isVisibility() {
        return mJsonObject.get("visibility").getAsBoolean();
    }

    /**
     * 设置是否可见
     * @param visibility 是否可见
     */
    public void setVisibility(boolean visibility) {
        mJsonObject.addProperty("visibility", visibility);
    }
}
