/*
 * Models a round overlay anchored at a single Point geometry. Radius, fill and stroke colors,
 * opacities and blur are kept as keyed entries in the inherited JSON object. Colors come in as
 * packed color ints, are stored as RGBA strings through ColorUtils, and are converted back when
 * read. Dragging moves the center to the coordinate under the pointer, less the caller's left and
 * top offsets.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import android.graphics.PointF;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.geojson.Geometry;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 圆是叠加在地图上的圆形覆盖物。
 */
public final class Circle extends Overlay<Point> {
    public Circle(JsonObject jsonObject, Point point) {
        super(jsonObject, point);
    }

    public Circle() {

    }

    @Override
    public String getName() {
        return "Circle";
    }

    /**
     * 获取圆形的半径
     * @return 圆形的半径
     */
    public float getRadius() {
        return mJsonObject.get("circle-radius").getAsFloat();
    }

    /**
     * @return 获取圆中心点
     */
    public LatLng getCenter() {
        // The Point type parameter makes a cast unnecessary. A center must already have been
        // given, through the constructor or setCenter, for mGeometry to be non-null here.
        return new LatLng(mGeometry.latitude(), mGeometry.longitude());
    }

    /**
     * 获取圆填充色
     * @return 圆填充色
     */
    public int getFillColor() {
        // The stored value is the RGBA string written by setFillColor, and ColorUtils turns it
        // back into a color int. The key must exist before this is called.
        String colorStr = mJsonObject.get("circle-color").getAsString();
        return ColorUtils.rgbaToColor(colorStr);
    }

    /**
     * 获取圆描边色
     * @return 圆描边色
     */
    public int getStrokeColor() {
        String colorStr = mJsonObject.get("circle-stroke-color").getAsString();
        return ColorUtils.rgbaToColor(colorStr);

    }

    /**
     * 获取圆环宽度
     * @return 圆环宽度
     */
    public float getStrokeWidth() {
        return mJsonObject.get("circle-stroke-width").getAsFloat();
    }

    /**
     * 获取圆环透明度
     * @return 圆环透明度
     */
    public float getStrokeOpacity() {
        return mJsonObject.get("circle-stroke-opacity").getAsFloat();
    }

    /**
     * 获取圆形填充透明度
     * @return 圆形填充透明度
     */
    public float getFillOpacity() {
        return mJsonObject.get("circle-opacity").getAsFloat();
    }

    /**
     * 获取圆的模糊度
     * @return 模糊度
     */
    public float getBlur() {
        return mJsonObject.get("circle-blur").getAsFloat();
    }



    /**
     * 设置圆形的半径
     * @param radius 圆半径
     */
    public void setRadius(float radius) {
        mJsonObject.addProperty("circle-radius", radius);
    }

    /**
     * 设置圆中心点
     * @param center 圆的地理位置坐标
     */
    public void setCenter(LatLng center) {
        // A null center is ignored and the previous center is kept, whereas Marker.setPosition
        // throws on null.
        if (center == null) {
            return;
        }
        // GeoJSON takes longitude first, which is the reverse of LatLng's order.
        mGeometry= Point.fromLngLat(center.getLongitude(), center.getLatitude());
    }

    /**
     * 设置圆的填充色
     * @param fillColor 圆的填充色
     */
    public void setFillColor(@ColorInt int fillColor) {
        mJsonObject.addProperty("circle-color", ColorUtils.colorToRgbaString(fillColor));
    }

    /**
     * 设置圆的描边色
     * @param strokeColor 圆的描边色
     */
    public void setStrokeColor(@ColorInt int strokeColor) {
        mJsonObject.addProperty("circle-stroke-color", ColorUtils.colorToRgbaString(strokeColor));
    }

    /**
     * 设置圆环宽度
     * @param strokeWidth 圆环宽度
     */
    public void setStrokeWidth(float strokeWidth) {
        mJsonObject.addProperty("circle-stroke-width", strokeWidth);
    }

    /**
     * 设置圆环透明度
     * @param strokeOpacity 圆环透明度
     */
    public void setStrokeOpacity(float strokeOpacity) {
        mJsonObject.addProperty("circle-stroke-opacity", strokeOpacity);
    }

    /**
     * 设置圆形填充透明度
     * @param fillOpacity 圆形填充透明度
     */
    public void setFillOpacity(float fillOpacity) {
        mJsonObject.addProperty("circle-opacity", fillOpacity);
    }

    /**
     * 设置圆的模糊程度
     * @param blur 模糊程度
     */
    public void setBlur(float blur) {
        mJsonObject.addProperty("circle-blur", blur);
    }

    @Override
    public Geometry getOffsetGeometry(@NonNull NativeMap nativeMapView, @NonNull MoveDistancesObject moveDistancesObject, float left, float top) {

        // left and top are subtracted from the current pointer position before the pixel is
        // converted to a coordinate. For example, pointer (500, 400) with left 20 and top 30
        // converts pixel (480, 370).
        LatLng latLng = nativeMapView.latLngForPixel(new PointF(moveDistancesObject.getCurrentX() - left, moveDistancesObject.getCurrentY() - top));
        // Latitudes beyond the Web Mercator limit of plus or minus 85.05112877980659 cannot be
        // shown on the map. Returning null tells the caller not to move the circle for this step.
        if (latLng.getLatitude() > 85.05112877980659
                || latLng.getLatitude() < -85.05112877980659) {
            // 超越地图边界
            return null;
        } else {

            return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        }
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
