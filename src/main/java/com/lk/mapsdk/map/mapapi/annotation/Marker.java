/*
 * Represents a point symbol on the map. Its position is a Point geometry, its text and icon style
 * values are keyed entries in the inherited JSON object, and the icon image, info-window state and
 * extra data live in public fields. Setters write the style keys that the matching getters read
 * back; colors pass through ColorUtils as RGBA strings, and angles are wrapped into 0 to 360. An
 * optional info window is built from the current position and passed to the OnInfoWindowListener,
 * which the show and remove methods notify; the update methods act on the last window built.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import android.graphics.PointF;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.geojson.Geometry;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p> Marker可视化要素，默认为点状图标元素 </p>
 */
public final class Marker extends Overlay {
    /**
     * The image drawn for the marker is held here rather than in the JSON, and setIcon rejects
     * null.
     */
    public BitmapDescriptor icon;
    /**
     * Receives onInfoWindowUpdate and onInfoWindowRemove. While this is null, the show and remove
     * methods leave associatedInfoWindowEnabled unchanged.
     */
    public LKMap.OnInfoWindowListener infoWindowListener;
    /**
     * This becomes true only after a show call made while a listener was set. It becomes false
     * again only after removeAssociatedInfoWindow runs with a listener.
     */
    public boolean associatedInfoWindowEnabled = false;
    /**
     * Holds the last window built by a show method. It is kept even when no listener was set and
     * is not cleared by removeAssociatedInfoWindow, so the update methods can still reach it.
     */
    public InfoWindow associatedInfoWindow;
    /**
     * Data the caller attaches to the marker; this class only stores it and returns it.
     */
    public Object extendData;
    /**
     * Written by setAnimateType and read by getAnimateType; no other code shown here reads it.
     */
    public String animateType;
    public Marker(JsonObject jsonObject, Point point) {
        super(jsonObject, point);
    }

    /**
     * 获取信息窗口与标注的相关联数据
     * @return 信息窗口关联的数据
     */
    public Object getExtendData() {
        return extendData;
    }

    public void setExtendData(Object extendData) {
        this.extendData = extendData;
    }

    public Marker() {
    }

    @Override
    public String getName() {
        return "Marker";
    }

    /**
     * 获取标注位置点坐标
     *
     * @return 经纬度坐标
     */
    public LatLng getPosition() {
        if (mGeometry == null) {
            return null;
        }
        // Because Overlay is used as a raw type, mGeometry is untyped here, hence the cast. Both
        // the constructor and setPosition supply a Point.
        Point point = (Point) mGeometry;
        return new LatLng(point.latitude(), point.longitude());
    }

    /**
     * 获取标注图标内容
     *
     * @return 标注图标
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * 获取标注原点附近不被遮挡策略
     *
     * @return 是否允许覆盖化标点
     */
    public boolean isAllowOverlap() {
        // Only the icon key is read back, although setAllowOverlap writes four keys with the same
        // value.
        return mJsonObject.get("icon-allow-overlap").getAsBoolean();
    }


    /**
     * 标注位于被图层遮盖时是否跟随地图旋转
     *
     * @return 地图旋转时是否跟随地图旋转
     */
    public boolean getRotationAlignment() {
        // Only the icon key is read; setRotationAlignment writes the matching text key with the
        // same value.
        return mJsonObject.get("icon-rotation-alignment").getAsBoolean();
    }

    /**
     * 标注拖拽地图时图标元素是否固定不动
     *
     * @return 地图移动时标注是否温顺移动
     */
    @Override
    public boolean isDraggable() {
        return mJsonObject.get("is-draggable").getAsBoolean();
    }

    /**
     * 获取标注全局渲染大小
     *
     * @return 全局渲染大小
     */
    public float getIconScale() {
        return mJsonObject.get("icon-size").getAsFloat();
    }

    /**
     * 获取文案元素
     *
     * @return 文本字符串
     */
    public String getTextField() {
        return mJsonObject.get("text-field").getAsString();
    }

    /**
     * 获取字体样式
     *
     * @return 字体
     */
    public String[] getTextFont() {
        // Copies the JSON array into a String array of the same length and order, so an empty
        // array gives an empty result.
        JsonArray textFonts = mJsonObject.getAsJsonArray("text-font");
        String[] font = new String[textFonts.size()];

        for (int i = 0; i < textFonts.size(); i++) {
            font[i] = textFonts.get(i).getAsString();
        }
        return font;
    }

    /**
     * 获取文本沿图标元素在各方向的偏移量
     *
     * @return 各方向的偏移长度
     */
    public int[] getTextOffset() {
        // This getter checks for a missing JSON object; the other getters assume it exists.
        if (mJsonObject == null) {
            return null;
        }
        // Offsets are read as floats and truncated toward zero by the int cast, so 1.7 becomes 1
        // and -1.7 becomes -1. The array must hold at least two entries, x then y.
        JsonArray textOffsets = mJsonObject.getAsJsonArray("text-offset");
        return new int[]{(int) textOffsets.get(0).getAsFloat(),
                (int) textOffsets.get(1).getAsFloat()};
    }

    /**
     * 获取文本颜色属性
     *
     * @return 颜色
     */
    public int getTextColor() {
        // The RGBA string written by setTextColor is turned back into a color int. The halo and
        // icon color getters below work the same way with their own keys.
        String colorStr = mJsonObject.get("text-color").getAsString();

        return ColorUtils.rgbaToColor(colorStr);
    }

    /**
     * 获取文本字号大小
     *
     * @return 字体大小属性
     */
    public float getTextSize() {
        return mJsonObject.get("text-size").getAsFloat();
    }

    /**
     * 获取文本与图标匹配的规则
     *
     * @return 文本与图标匹配的规则
     */
    public String getTextAnchor() {
        return mJsonObject.get("text-anchor").getAsString();
    }

    /**
     * 获取文本对齐方式
     *
     * @return 对齐方式
     */
    public String getTextJustify() {
        return mJsonObject.get("text-justify").getAsString();
    }

    /**
     * 获取文本字符间距属性
     *
     * @return 字符间距属性
     */
    public float getTextLetterSpacing() {
        return mJsonObject.get("text-letter-spacing").getAsFloat();
    }

    /**
     * 获取文本最大换行宽度
     *
     * @return 最大换行宽度
     */
    public float getTextMaxWidth() {
        return mJsonObject.get("text-max-width").getAsFloat();
    }

    /**
     * 获取文本相对锚点的位移
     *
     * @return 文本相对锚点的位移
     */
    public float getTextRadialOffset() {
        return mJsonObject.get("text-radial-offset").getAsFloat();
    }

    /**
     * 获取标注文案旋转角度
     *
     * @return 标注文案旋转角度
     */
    public float getTextRotate() {
        return mJsonObject.get("text-rotate").getAsFloat();
    }

    /**
     * 获取文字字形变换
     *
     * @return 字形变换
     */
    public String getTextTransform() {
        return mJsonObject.get("text-transform").getAsString();
    }

    /**
     * 获取标注文本不透明度
     *
     * @return 标注文本不透明度属性
     */
    public float getTextOpacity() {
        return mJsonObject.get("text-opacity").getAsFloat();
    }

    /**
     * 获取光晕颜色
     *
     * @return 光晕颜色属性
     */
    public int getTextHaloColor() {
        String colorStr = mJsonObject.get("text-halo-color").getAsString();

        return ColorUtils.rgbaToColor(colorStr);
    }

    /**
     * 获取标注光晕模糊度
     *
     * @return 标注光晕模糊度
     */
    public float getTextHaloBlur() {
        return mJsonObject.get("text-halo-blur").getAsFloat();
    }

    /**
     * 获取标注光晕宽度
     *
     * @return 标注光晕宽度
     */
    public float getTextHaloWidth() {
        return mJsonObject.get("text-halo-width").getAsFloat();
    }

    /**
     * 获取标注不透明度属性
     *
     * @return 标注不透明度属性
     */
    public float getIconOpacity() {
        return mJsonObject.get("icon-opacity").getAsFloat();
    }

    /**
     * 获取图片区域颜色值
     *
     * @return 图片区域颜色值
     */
    public int getIconColor() {

        String colorStr = mJsonObject.get("icon-color")
                .getAsString();

        return ColorUtils.rgbaToColor(colorStr);
    }

    /**
     * 获取图标位置锚点
     *
     * @return 图标位置锚点
     */
    public String getIconAnchor() {
        return mJsonObject.get("icon-anchor").getAsString();
    }

    /**
     * 获取标注框内容相对于标注点坐标偏移量
     *
     * @return 偏移坐标
     */
    public int[] getIconOffset() {
        JsonArray iconOffsets = mJsonObject.getAsJsonArray("icon-offset");
        // Uses the same two-entry layout and truncation as getTextOffset, with x first and then y,
        // as written by setIconOffset.
        return new int[]{(int) iconOffsets.get(0).getAsFloat(),
                (int) iconOffsets.get(1).getAsFloat()};
    }

    /**
     * 获取光晕颜色
     *
     * @return 光晕颜色属性
     */
    public int getIconHaloColor() {

        String colorStr = mJsonObject.get("icon-halo-color").getAsString();
        return ColorUtils.rgbaToColor(colorStr);
    }

    /**
     * 获取标注光晕模糊度
     *
     * @return 标准光晕模糊度
     */
    public float getIconHaloBlur() {
        return mJsonObject.get("icon-halo-blur").getAsFloat();
    }

    /**
     * 获取标注光晕宽度
     *
     * @return 标准光晕宽度
     */
    public float getIconHaloWidth() {
        return mJsonObject.get("icon-halo-width").getAsFloat();
    }

    /**
     * 获取图标旋转度
     *
     * @return 旋转度
     */
    public float getIconRotate() {

        return mJsonObject.get("icon-rotate").getAsFloat();
    }

    /**
     * 获取标注排序
     *
     * @return 标注排序属性
     */
    public float getSortKey() {

        return mJsonObject.get("symbol-sort-key").getAsFloat();
    }

    @Override
    @Nullable
    public Geometry getOffsetGeometry(@NonNull NativeMap nativeMapView, @NonNull MoveDistancesObject moveDistancesObject, float left, float top) {
        // Arc shifts its points by the movement since the last event, but this method uses the
        // absolute pointer position minus left and top. For example, pointer (300, 600) with left
        // 12 and top 40 converts pixel (288, 560) to a coordinate.
        LatLng latLng = nativeMapView.latLngForPixel(new PointF(moveDistancesObject.getCurrentX() - left, moveDistancesObject.getCurrentY() - top));
        // 85.05112877980659 is the Web Mercator latitude limit, so null tells the caller the
        // marker cannot be moved to that point.
        if (latLng.getLatitude() > 85.05112877980659
                || latLng.getLatitude() < -85.05112877980659) {
            // 超越地图边界
            return null;
        } else {

            return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        }


    }

    /**
     * 设置标注相对于图标的文本匹配规则
     *
     * @param textAnchor 标注相对于图标的文本匹配规则
     */
    public void setTextAnchor(String textAnchor) {
        mJsonObject.addProperty("text-anchor", textAnchor);
    }

    /**
     * 设置标注文本对齐的方式
     *
     * @param textJustify 标注文本对齐的方式
     */
    public void setTextJustify(String textJustify) {
        mJsonObject.addProperty("text-justify", textJustify);
    }

    /**
     * 设置标注文本字符间距
     *
     * @param textLetterSpacing 标注文本字符间距
     */
    public void setTextLetterSpacing(float textLetterSpacing) {

        mJsonObject.addProperty("text-letter-spacing", textLetterSpacing);
    }

    /**
     * 设置标注文本最大宽度
     *
     * @param textMaxWidth 标注文本最大宽度
     */
    public void setTextMaxWidth(float textMaxWidth) {
        mJsonObject.addProperty("text-max-width", textMaxWidth);
    }

    /**
     * 设置标注文本沿图标元素在各方向的偏移量
     *
     * @param x 偏移 x
     * @param y 偏移 y
     */
    public void setTextOffset(int x, int y) {
        // The offset is stored as a two-element array [x, y], the layout that getTextOffset reads
        // back.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(x);
        jsonArray.add(y);
        mJsonObject.add("text-offset", jsonArray);
    }

    /**
     * 设置标注文本不透明度
     *
     * @param textOpacity 标注文本不透明度, 范围 0~1
     */
    public void setTextOpacity(float textOpacity) {

        // A value outside 0 to 1 is replaced with full opacity rather than clamped. So 1.5 and
        // -0.2 both become 1.0, while 0.4 stays 0.4.
        if (textOpacity < 0.0f || textOpacity > 1.0f) {
            textOpacity = 1.0f;
        }
        mJsonObject.addProperty("text-opacity", textOpacity);
    }

    /**
     * 设置标注文本RadialOffset
     *
     * @param textRadialOffset 设置标注文本RadialOffset
     */
    public void setTextRadialOffset(float textRadialOffset) {
        mJsonObject.addProperty("text-radial-offset", textRadialOffset);
    }

    /**
     * 设置标注文本旋转度
     *
     * @param textRotate 标注文本旋转度
     */
    public void setTextRotate(float textRotate) {
        //修改 textRotate 到0-360度

        while (textRotate >= 360f) {
            // Whole turns are subtracted until the angle is below 360; for example, 725 becomes
            // 365 and then 5.
            textRotate -= 360f;
        }
        while (textRotate < 0f) {
            // Negative angles then gain whole turns until they are non-negative, so -30 becomes
            // 330. Ordinary finite input ends up from 0 up to, but not including, 360.
            textRotate += 360f;
        }

        mJsonObject.addProperty("text-rotate", textRotate);

    }

    /**
     * 设置标注文本字体大小
     *
     * @param textSize 标注文本字体大小
     */
    public void setTextSize(float textSize) {
        mJsonObject.addProperty("text-size", textSize);
    }

    /**
     * 设置标注字形变换
     *
     * @param textTransform 标准字变换
     */
    public void setTextTransform(String textTransform) {
        mJsonObject.addProperty("text-transform", textTransform);
    }

    /**
     * 设置标注文本光晕颜色属性
     *
     * @param textHaloColor 颜色
     */
    public void setTextHaloColor(@ColorInt int textHaloColor) {
        mJsonObject.addProperty("text-halo-color", ColorUtils.colorToRgbaString(textHaloColor));
    }

    /**
     * 设置标注文本光晕光晕模糊度
     *
     * @param textHaloBlur 标注光晕模糊度
     */
    public void setTextHaloBlur(float textHaloBlur) {
        mJsonObject.addProperty("text-halo-blur", textHaloBlur);
    }

    /**
     * 设置标注文本光晕光晕宽度
     *
     * @param textHaloWidth 标注光晕宽度属性
     */
    public void setTextHaloWidth(float textHaloWidth) {
        mJsonObject.addProperty("text-halo-width", textHaloWidth);
    }

    /**
     * 设置标注不透明度
     *
     * @param iconOpacity 标注不透明度属性
     */
    public void setIconOpacity(float iconOpacity) {

        mJsonObject.addProperty("icon-opacity", iconOpacity);

    }

    /**
     * 设置图片区域颜色值设置
     *
     * @param iconColor 图片区域颜色值
     */
    public void setIconColor(@ColorInt int iconColor) {
        mJsonObject.addProperty("icon-color", ColorUtils.colorToRgbaString(iconColor));
    }

    /**
     * 设置图标位置锚点
     *
     * @param iconAnchor 图标位置锚点
     */
    public void setIconAnchor(String iconAnchor) {
        mJsonObject.addProperty("icon-anchor", iconAnchor);
    }

    /**
     * 设置图标偏移量
     *
     * @param iconOffsetX X轴方向偏移坐标
     * @param iconOffsetY Y轴方向偏移坐标
     */
    public void setIconOffset(int iconOffsetX, int iconOffsetY) {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(iconOffsetX);
        jsonArray.add(iconOffsetY);
        mJsonObject.add("icon-offset", jsonArray);
    }

    /**
     * 设置标注光晕颜色值
     *
     * @param iconHaloColor 颜色值
     */
    public void setIconHaloColor(@ColorInt int iconHaloColor) {
        mJsonObject.addProperty("icon-halo-color", ColorUtils.colorToRgbaString(iconHaloColor));
    }

    /**
     * 设置标注光晕模糊度
     *
     * @param iconHaloBlur 标注光晕模糊度
     */
    public void setIconHaloBlur(float iconHaloBlur) {
        mJsonObject.addProperty("icon-halo-blur", iconHaloBlur);
    }

    /**
     * 设置标注光晕宽度
     *
     * @param iconHaloWidth 标注光晕宽度
     */
    public void setIconHaloWidth(float iconHaloWidth) {
        mJsonObject.addProperty("icon-halo-width", iconHaloWidth);
    }

    /**
     * 设置标注旋转度
     */
    public void setIconRotate(float iconRotate) {

        //修改 iconRotate 到0-360度

        while (iconRotate < 0f) {
            // This uses the same wrapping as setTextRotate, but handles negative angles first; for
            // example, -400 becomes -40 and then 320.
            iconRotate += 360f;
        }
        while (iconRotate >= 360f) {
            iconRotate -= 360f;
        }

        mJsonObject.addProperty("icon-rotate", iconRotate);
    }

    /**
     * 设置标注排序
     *
     * @param sortKey 标注排序属性
     */
    public void setSortKey(float sortKey) {
        mJsonObject.addProperty("symbol-sort-key", sortKey);
    }

    /**
     * 设置标注全局渲染大小
     *
     * @param iconScale 全局渲染大小
     */
    public void setIconScale(float iconScale) {
        mJsonObject.addProperty("icon-size", iconScale);
    }

    /**
     * 设置地点字符串
     *
     * @param textField 字符串内容
     */
    public void setTextField(String textField) {
        mJsonObject.addProperty("text-field", textField);
    }

    /**
     * 设置字体样式
     *
     * @param textFont 字体样式
     */
    public void setTextFont(String[] textFont) {

        // Font names are appended in the order given, and getTextFont returns them in that order.
        // textFont must be non-null for the loop to run.
        JsonArray jsonArray = new JsonArray();

        for (String font : textFont) {
            jsonArray.add(font);
        }
        mJsonObject.add("text-font", jsonArray);
    }

    /**
     * 设置文本颜色属性
     *
     * @param textColor 颜色
     */
    public void setTextColor(@ColorInt int textColor) {
        mJsonObject.addProperty("text-color", ColorUtils.colorToRgbaString(textColor));
    }

    /**
     * 设置标注位置点坐标
     *
     * @param position 经纬度坐标
     */
    public void setPosition(LatLng position) {
        // Null is rejected with an exception here, whereas Circle.setCenter ignores null.
        if (position == null) {
            throw new IllegalArgumentException("LKMapSDKException: LatLng is null, please check");
        }
        // Longitude comes first in GeoJSON. This method does not touch associatedInfoWindow;
        // updateAssociatedInfoWindowPosition is what moves it.
        mGeometry = Point.fromLngLat(position.getLongitude(), position.getLatitude());

    }

    /**
     * 设置标注原点附近不被遮挡策略
     *
     * @param allowOverlap 是否允许覆盖化标点
     */
    public void setAllowOverlap(boolean allowOverlap) {
        // One flag sets four keys so that icon and text overlap and placement stay in step.
        // isAllowOverlap reads back only icon-allow-overlap.
        mJsonObject.addProperty("icon-allow-overlap", allowOverlap);
        mJsonObject.addProperty("text-allow-overlap", allowOverlap);
        mJsonObject.addProperty("icon-ignore-placement", allowOverlap);
        mJsonObject.addProperty("text-ignore-placement", allowOverlap);
    }

    /**
     * 标注位于被图层遮盖时是否跟随地图旋转
     *
     * @param rotationAlignment 地图旋转时是否跟随地图旋转
     */
    public void setRotationAlignment(boolean rotationAlignment) {
        // The icon and text rotation alignment keys always receive the same value.
        mJsonObject.addProperty("icon-rotation-alignment", rotationAlignment);
        mJsonObject.addProperty("text-rotation-alignment", rotationAlignment);
    }

    /**
     * 标注拖拽地图时图标元素是否固定不动
     *
     * @param isDraggable 地图移动时标准是否温顺移动
     */
    @Override
    public void setDraggable(boolean isDraggable) {
        mJsonObject.addProperty("is-draggable", isDraggable);
    }

    /**
     * 设置标注对应的图标
     *
     * @param icon 图标内容
     */
    public void setIcon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("LKMapSDKException: Icon is null\uff0c please check");

        }
        this.icon = icon;

    }

    /**
     * 设置信息窗口监听器
     *
     * @param infoWindowListener 信息窗口监听器
     */
    public void setInfoWindowListener(LKMap.OnInfoWindowListener infoWindowListener) {
        this.infoWindowListener = infoWindowListener;
    }

    /**
     * 是否有相关的infoWindow
     * @return infoW是否可用
     */
    public boolean isAssociatedInfoWindowEnabled() {
        return associatedInfoWindowEnabled;
    }

    /**
     * 降下此标注关联的信息窗口
     */
    public void removeAssociatedInfoWindow() {

        // Without a listener, nothing is removed and the flag keeps its value. Either way, the
        // window object stays in associatedInfoWindow.
        if (infoWindowListener != null) {
            infoWindowListener.onInfoWindowRemove(associatedInfoWindow);
            associatedInfoWindowEnabled = false;
        }
    }

    /**
     * 升起此标注关联的信息窗口（默认infoWindow）
     *
     * @param icon               信息窗口的内容icon
     * @param xOffset            X轴偏移量
     * @param yOffset            Y轴偏移量
     * @param infoWindowClick     监听点击
     * @param infoWindowLongClick 监听长按
     */
    public void showAssociatedInfoWindow(@NonNull BitmapDescriptor icon, int xOffset, int yOffset, InfoWindow.OnInfoWindowClickListener infoWindowClick, InfoWindow.OnInfoWindowLongClickListener infoWindowLongClick) {

        // A null icon is logged, and the call returns without building or storing a window.
        if (icon == null) {
            LKMapSDKLog.e("Marker", "The infowindow icon is null, please check");
            return;
        }

        // The window is anchored at the marker's position at this moment; getPosition returns null
        // if no geometry has been set.
        InfoWindow infoWindow = new InfoWindow(icon, getPosition(), xOffset, yOffset, infoWindowClick, infoWindowLongClick);
        if (infoWindowListener != null) {
            infoWindowListener.onInfoWindowUpdate(infoWindow);
            // The enabled flag is set only when a listener received the window.
            associatedInfoWindowEnabled = true;
        }
        // The window is stored even without a listener and replaces any earlier one, so later
        // update calls act on it.
        associatedInfoWindow = infoWindow;
    }

    /**
     * 升起此标注关联的信息窗口（默认infoWindow)
     *
     * @param view    信息窗口的内容view
     * @param xOffset X轴偏移量
     * @param yOffset Y轴偏移量
     */
    public void showAssociatedInfoWindow(@NonNull View view, int xOffset, int yOffset) {

        // Null is handled the same way as in the icon variant: the error is logged, and no window
        // is built or stored.
        if (view == null) {
            LKMapSDKLog.e("Marker", "The infowindow icon is null, please check");
            return;
        }

        // This builds a view-based window with no click listeners. It then follows the same
        // notify-then-store order as the icon variant.
        InfoWindow infoWindow = new InfoWindow(view, getPosition(), xOffset, yOffset);
        if (infoWindowListener != null) {
            infoWindowListener.onInfoWindowUpdate(infoWindow);
            associatedInfoWindowEnabled = true;
        }
        associatedInfoWindow = infoWindow;
    }



    /**
     * 更新此标注关联的信息窗口（默认infoWindow）图片
     *
     * @param view 新view
     */
    public void updateAssociatedInfoWindowIcon(@NonNull View view) {

        // Before any show call there is no window, so this and the other update methods do
        // nothing. None of them notify infoWindowListener.
        if (associatedInfoWindow != null){
            associatedInfoWindow.updateView(view);
        }
    }
    /**
     * 更新此标注关联的信息窗口（默认infoWindow）图片
     *
     * @param icon 新icon
     */
    public void updateAssociatedInfoWindowIcon(@NonNull BitmapDescriptor icon) {

       if (associatedInfoWindow != null){
           associatedInfoWindow.updateIcon(icon);
       }
    }

    /**
     * 更新此标注关联的信息窗口（默认infoWindow）位置
     *
     * @param position 新的位置
     */
    public void updateAssociatedInfoWindowPosition(@NonNull LatLng position) {

        // A null position is logged and ignored before the stored window is looked up.
        if (position == null) {
            LKMapSDKLog.e("Marker", "The position is null, please check");
            return;
        }
       if (associatedInfoWindow != null){
           associatedInfoWindow.updatePosition(position);
       }
    }

    /**
     * 更新此标注关联的信息窗口（默认infoWindow）X偏移量
     *
     * @param x 新的偏移量
     */
    public void updateAssociatedInfoWindowXOffset(int x) {

        if (associatedInfoWindow != null){
            associatedInfoWindow.updateXOffset(x);
        }
    }

    /**
     * 更新此标注关联的信息窗口（默认infoWindow）Y偏移量
     *
     * @param y 新的偏移量
     */
    public void updateAssociatedInfoWindowYOffset(int y) {

       if (associatedInfoWindow != null){
           associatedInfoWindow.updateYOffset(y);
       }
    }

    /**
     * Returns the last window built by a show call, or null if none was ever shown; removal does
     * not clear it.
     */
    public InfoWindow getAssociatedInfoWindow() {
       return associatedInfoWindow;
    }

    /**
     * 设置动画类型
     * @param animateType 动画类型
     */
    public void setAnimateType(String animateType) {
        this.animateType = animateType;
    }

    public String getAnimateType() {
        return animateType;
    }
}
