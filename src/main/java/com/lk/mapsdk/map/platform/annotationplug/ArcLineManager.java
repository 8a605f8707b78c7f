/*
 * Manages arc-shaped line annotations that all share one line layer. create turns the start point,
 * end point and radian of an ArcOptions into a curve sampled by BezierUtils.arcPoint, stores the
 * endpoints and styling as feature properties, registers the resulting Arc and calls updateSource.
 * The update and delete variants look arcs up by id, change the overlays collection and refresh
 * the source once per call, after the whole batch for the list forms. Style setters write
 * layer-wide values both into constantProperties and onto the layer. applyDefaults binds
 * per-feature expressions at most once per property, tracked by propertyFlags, which
 * resetPropertyFlags clears.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.base.platform.mapapi.util.LKMapSDKLog;
import com.lk.mapsdk.map.mapapi.annotation.Arc;
import com.lk.mapsdk.map.mapapi.annotation.options.ArcOptions;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.LineLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyFactory;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.utils.BezierUtils;
import com.lk.mapsdk.map.platform.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;

public class ArcLineManager extends AnnotationManager {

    /**
     * 曲线起始纬度
     */
    public static final String ARC_LINE_START_LAT = "start-lat";
    /**
     * 曲线起始经度
     */
    public static final String ARC_LINE_START_LNG = "start-lng";
    /**
     * 曲线结束纬度
     */
    public static final String ARC_LINE_END_LAT = "end-lat";
    /**
     * 曲线结束经度
     */
    public static final String ARC_LINE_END_LNG = "end-lng";
    /**
     * 曲线弧度
     */
    public static final String ARC_LINE_ARC = "arc";
    /**
     * 曲线颜色
     */
    public static final String ARC_LINE_COLOR = "line-color";
    /**
     * 曲线是否拖动
     */
    public static final String ARC_LINE_DRAGABLE = "is-draggable";
    /**
     * 线的结束端点是否要经过设置，是否按照圆形（回形）端点
     */
    public static final String ARC_LINE_CAP = "line-cap";
    /**
     * 两种线段的点是如何连接的
     */
    public static final String ARC_LINE_JOIN = "line-join";
    /**
     *  线的大小
     */
    public static final String ARC_LINE_WIDTH = "line-width";
    /**
     *  线的透明度
     */
    public static final String ARC_LINE_OPACITY = "line-opacity";
    /**
     *  新标签是否分配了渐变
     */
    public static final String ARC_LINE_GRADIENT = "line-gradient";
    /**
     *  线的显示隐藏
     */
    public static final String ARC_LINE_VISIBILITY = "visibility";
    /**
     *  虚线效果
     */
    public static final String ARC_LINE_DASHARRAY = "line-dasharray";
    /**
     * Key for the layer offset: setLineTranslate stores its constant under this key, and
     * applyDefaults can bind it to a feature property of the same name.
     */
    public static final String ARC_LINE_TRANSLATE = "line-translate";


    /**
     * Instantiates a new arc line manager.
     *
     * @param nativeMap the native map
     * @param style the style
     */
    @UiThread
    public ArcLineManager(@NonNull NativeMap nativeMap, @NonNull Style style) {
        // Passes a new LineElementProvider for the layer and source, with null for the last two
        // base-constructor arguments.
        super(nativeMap,style,new LineElementProvider(),null,null);
    }

    /**
     * 重置属性是否置为空的标识
     */
    @Override
    public void resetPropertyFlags(){
        // Marks every tracked property as not yet bound, so the next applyDefaults call binds each
        // one again; ARC_LINE_CAP and ARC_LINE_JOIN are not tracked here.
        propertyFlags.put(ARC_LINE_COLOR, false);
        propertyFlags.put(ARC_LINE_WIDTH, false);
        propertyFlags.put(ARC_LINE_OPACITY, false);
        propertyFlags.put(ARC_LINE_VISIBILITY, false);
        propertyFlags.put(ARC_LINE_GRADIENT, false);
        propertyFlags.put(ARC_LINE_DASHARRAY, false);
        propertyFlags.put(ARC_LINE_TRANSLATE, false);
    }

    /**
     * 对于单个特性属性，尽可能设置默认属性
     *
     * @param properties the feature properties
     */
    @Override
    public void applyDefaults(JsonObject properties) {
        // A null or empty properties object leaves the layer untouched and sets no flags.
        if (properties == null || properties.size() == 0){
            return;
        }

        // Binds line color to each feature's own line-color value at most once: the flag turns
        // true on the first feature that passes the type check, and later features skip
        // setProperties until resetPropertyFlags runs. The key must already be seeded, because get
        // returns null for a missing key and equals cannot be called on it.
        if (!(properties.get(ARC_LINE_COLOR) instanceof JsonNull) && propertyFlags.get(ARC_LINE_COLOR).equals(false)){
            propertyFlags.put(ARC_LINE_COLOR,true);
            layer.setProperties(PropertyFactory.lineColor(Expression.get(ARC_LINE_COLOR)));
        }

        if (!(properties.get(ARC_LINE_WIDTH) instanceof JsonNull) && propertyFlags.get(ARC_LINE_WIDTH).equals(false)) {
            propertyFlags.put(ARC_LINE_WIDTH,true);
            layer.setProperties(PropertyFactory.lineWidth(Expression.get(ARC_LINE_WIDTH)));
        }
        if (!(properties.get(ARC_LINE_OPACITY) instanceof JsonNull) && propertyFlags.get(ARC_LINE_OPACITY).equals(false)) {
            propertyFlags.put(ARC_LINE_OPACITY,true);
            layer.setProperties(PropertyFactory.lineOpacity(Expression.get(ARC_LINE_OPACITY)));
        }

        if (!(properties.get(ARC_LINE_VISIBILITY) instanceof JsonNull) && propertyFlags.get(ARC_LINE_VISIBILITY).equals(false)) {
            propertyFlags.put(ARC_LINE_VISIBILITY,true);
            // Unlike the other blocks, visibility is set to the constant visible rather than read
            // from each feature.
            layer.setProperties(PropertyFactory.visibility("visible"));
        }
        // An arc's line-dasharray is its dotted flag, a boolean, so the dash array is bound per
        // feature only to an array; otherwise the layer keeps the pattern create set. The same
        // holds for line-translate and setLineTranslate.
        if (properties.get(ARC_LINE_DASHARRAY) instanceof JsonArray && propertyFlags.get(ARC_LINE_DASHARRAY).equals(false)) {
            propertyFlags.put(ARC_LINE_DASHARRAY,true);
            layer.setProperties(PropertyFactory.lineDasharray(Expression.get(ARC_LINE_DASHARRAY)));
        }
        if (properties.get(ARC_LINE_TRANSLATE) instanceof JsonArray && propertyFlags.get(ARC_LINE_TRANSLATE).equals(false)) {
            propertyFlags.put(ARC_LINE_TRANSLATE,true);
            layer.setProperties(PropertyFactory.lineTranslate(Expression.get(ARC_LINE_TRANSLATE)));
        }
    }

    /**
     * 添加编辑标注
     *
     * @param arcOptions the options
     */
    @Override
    public <T extends Overlay> T create(Options arcOptions) {
        // checkInit runs first, before the option type is examined.
        checkInit();
        Arc arc = null;

        // Null or non-ArcOptions input returns null without touching the layer.
        if (arcOptions == null || !(arcOptions instanceof ArcOptions)) {
            return null;
        }
        ArcOptions linOptions = (ArcOptions) arcOptions;
        // A dotted line sets a layer-wide dash pattern of one unit on and one unit off, also kept
        // in constantProperties, so it applies to every arc on this layer and not only to this
        // one.
        if (linOptions.isDottedLine()){//虚线情况
            PropertyValue propertyValues = PropertyFactory.lineDasharray(new Float[]{1.0f,1.0f});
            constantProperties.put(ARC_LINE_DASHARRAY,propertyValues);
            layer.setProperties(propertyValues);
        }
        if (linOptions.getStart() != null && linOptions.getEnd() != null) {
            // Endpoints, radian and style are copied into feature properties so that layer
            // expressions such as Expression.get on line-color can read them per arc; the color is
            // stored as an RGBA string produced by ColorUtils.
            JsonObject properties = new JsonObject();
            properties.addProperty(ARC_LINE_START_LAT, linOptions.getStart().latitude);
            properties.addProperty(ARC_LINE_START_LNG, linOptions.getStart().longitude);
            properties.addProperty(ARC_LINE_END_LAT, linOptions.getEnd().latitude);
            properties.addProperty(ARC_LINE_END_LNG, linOptions.getEnd().longitude);
            properties.addProperty(ARC_LINE_ARC, linOptions.getRadian());
            properties.addProperty(ARC_LINE_COLOR, ColorUtils.colorToRgbaString(linOptions.getColor()));
            properties.addProperty(ARC_LINE_WIDTH, linOptions.getWidth());
            properties.addProperty(ARC_LINE_OPACITY, linOptions.getOpacity());
            properties.addProperty(ARC_LINE_VISIBILITY,linOptions.isVisibility());
            properties.addProperty(ARC_LINE_DASHARRAY,linOptions.isDottedLine());
            properties.addProperty(ARC_LINE_DRAGABLE, linOptions.isDraggable());
            LineString lineString = null;
            // The curve is sampled from start, end and radian using the native map. A null or
            // empty result leaves lineString null, and the Arc is still built with that null
            // geometry.
            List<LatLng> latLngList = BezierUtils.arcPoint(this.mNativeMap, linOptions.getStart(), linOptions.getEnd(), linOptions.getRadian());
            if (latLngList != null && !latLngList.isEmpty()) {
                List<Point> pointList = new ArrayList<>();
                for (LatLng latLng : latLngList) {
                    if (latLng != null) {
                        // Point takes longitude first, so a LatLng with latitude 30 and longitude
                        // 120 becomes Point.fromLngLat(120, 30); null samples are dropped.
                        pointList.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
                    }
                }
                lineString = LineString.fromLngLats(pointList);
            }
            arc = new Arc(properties, lineString);
            // Draggability is recorded twice: in the is-draggable property and on the Arc object
            // itself.
            arc.setDraggable(linOptions.isDraggable());
        } else {
            // If either endpoint is missing, only an error is logged, arc stays null and null is
            // returned.
            LKMapSDKLog.e("ArcLineManager", "geometry must be applied");
        }
        // Only register the arc when it could be built from start and end points
        if (arc != null) {
            // The arc is stored keyed by getFeatureId, and updateSource is then called for this
            // single arc.
            overlays.put(arc.getFeatureId(), arc);
            super.updateSource();
        }
        return (T) arc;
    }

    /**
     * 删除线
     *
     * @param arc the arc
     */
    @Override
    public void delete(Overlay arc) {
        // Null or non-Arc input is ignored.
        if (arc == null || !(arc instanceof Arc)){
            return;
        }
        Arc lineArc = (Arc) arc;
        // The lookup uses getId; when overlays.containsKey returns false the method returns before
        // overlays.remove, and no source refresh happens.
        if (!overlays.containsKey(lineArc.getId())) {
            return;
        }
        overlays.remove(lineArc.getId());
        super.updateSource();
    }

    /**
     * Update a list of Arc.
     *
     * @param arcOverlayList the arcOverlay list
     */
    @Override
    public void update(List<? extends Overlay> arcOverlayList) {
        // A null or empty list returns without refreshing the source.
        if (arcOverlayList == null || arcOverlayList.isEmpty()){
            return;
        }
        for (Overlay overlay: arcOverlayList) {
            // Bad entries are logged and skipped, so one wrong element does not stop the rest of
            // the batch.
            if (overlay == null || !(overlay instanceof Arc)){
                LKMapSDKLog.e("ArcLineManager","The arc instance is null or wrong type, please check");
                continue;
            }
            Arc lineArc = (Arc) overlay;
            if (!overlays.containsKey(lineArc.getId())){
                LKMapSDKLog.e("ArcLineManager","The arc not create already, please create first");
                continue;
            }
            // Each accepted arc is stored again under its id. updateSource runs once after the
            // loop, even if every entry was skipped.
            overlays.put(lineArc.getId(), lineArc);
        }
        super.updateSource();
    }

    @Override
    public void delete(List<? extends Overlay> arcOverlayList) {
        if (arcOverlayList == null || arcOverlayList.isEmpty()){
            return;
        }
        for (Overlay overlay: arcOverlayList) {
            // Unlike in update, skipped entries here are not logged.
            if (overlay == null || !(overlay instanceof Arc)){
                continue;
            }
            Arc lineArc = (Arc) overlay;
            if (!overlays.containsKey(lineArc.getId())){
                continue;
            }
            overlays.remove(lineArc.getId());
        }
        // A single refresh runs after all removals.
        super.updateSource();
    }


    /**
     * Update an Arc.
     *
     * @param arcOverlay the Arc
     */
    @Override
    public void update(Overlay arcOverlay) {
        // These are the same checks as the list form, applied to one arc, with the refresh done
        // immediately.
        if (arcOverlay == null || !(arcOverlay instanceof Arc)){
            LKMapSDKLog.e("ArcLineManager","The arc instance is null or wrong type, please check");
            return;
        }
        Arc lineArc = (Arc) arcOverlay;
        if (!overlays.containsKey(lineArc.getId())){
            LKMapSDKLog.e("ArcLineManager","The arc not create already, please create first");
            return;
        }
        overlays.put(lineArc.getId(), arcOverlay);
        super.updateSource();
    }

    /**
     * 批量添加编辑标注
     *
     * @param optionsList the 标注options
     * @return 标注overlay
     * @see ArcOptions
     * @see Arc
     */
    @Override
    public <T extends Overlay> List<T> create(List<? extends Options> optionsList) {
        checkInit();

        // A null list returns null rather than an empty list.
        if (optionsList == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Options options : optionsList) {
            if (options != null && options instanceof ArcOptions) {
                // Each ArcOptions goes through the single create, which runs checkInit again and
                // calls updateSource per arc. A null result from it is still added, so the
                // returned list can hold nulls and keeps one slot per ArcOptions entry.
                list.add(create(options));
            }
        }
        return list;
    }

    @UiThread
    public List<Arc> create(@NonNull FeatureCollection featureCollection) {
        checkInit();
        // Only features with a LineString geometry become options; others are logged and skipped.
        List<Feature> features = featureCollection.features();
        List<Options> options = new ArrayList<>();
        if (features != null) {
            for (Feature f : features) {
                if (f == null || f.geometry() == null) {
                    LKMapSDKLog.e("ArcLineManager", "Geometry is null, must be applied");
                    continue;
                }
                if (!(f.geometry() instanceof LineString)) {
                    LKMapSDKLog.e("ArcLineManager", "Invalid geometry type");
                    continue;
                }
                ArcOptions arcOptions = new ArcOptions();
                arcOptions.geometry(((LineString) f.geometry()));
                // Color is read as an int, width and opacity as floats, and visibility and
                // dasharray as booleans; properties that are absent keep the ArcOptions defaults.
                if (f.hasProperty(ARC_LINE_COLOR)) {
                    arcOptions.color(f.getProperty(ARC_LINE_COLOR).getAsInt());
                }
                if (f.hasProperty(ARC_LINE_WIDTH)) {
                    arcOptions.width(f.getProperty(ARC_LINE_WIDTH).getAsFloat());
                }
                if (f.hasProperty(ARC_LINE_OPACITY)) {
                    arcOptions.opacity(f.getProperty(ARC_LINE_OPACITY).getAsFloat());
                }
                if (f.hasProperty(ARC_LINE_VISIBILITY)) {
                    arcOptions.visibility(f.getProperty(ARC_LINE_VISIBILITY).getAsBoolean());
                }
                if (f.hasProperty(ARC_LINE_DASHARRAY)) {
                    arcOptions.dottedLine(f.getProperty(ARC_LINE_DASHARRAY).getAsBoolean());
                }
                options.add(arcOptions);
            }
        }
        // Delegates to the list create, so each built option follows the same ArcOptions creation
        // path.
        return create(options);
    }

    @UiThread
    public List<Arc> create(@NonNull String data) {
        checkInit();
        // Parses the string as a GeoJSON FeatureCollection and reuses the FeatureCollection path.
        return create(FeatureCollection.fromJson(data));
    }

    @Override
    public String getIdPropertyName() {
        return "id";
    }

    @Nullable
    public Expression getFilter() {
        // Relies on the layer being a LineLayer; any other type would throw ClassCastException
        // here.
        return ((LineLayer) layer).getFilter();
    }

    @Override
    public void setFilter(@NonNull Expression filter) {
        // Keeps the filter in layerFilter as well as applying it to the layer.
        this.layerFilter = filter;
        ((LineLayer) layer).setFilter(filter);
    }

    /**
     * setLineCap
     *
     * butt: 缺省设置,即在线条的端点处直线切齐.
     * round: 在线条的每个端点处添加直径为线条宽度一半的半圆。
     * square: 在线条的每个端点处添加长方形.长方形的长是线条宽度的一半,高是线条宽度
     */
    public void setLineCap(String lineCap) {
        PropertyValue<String> result = PropertyFactory.lineCap(lineCap);
        // Stored under ARC_LINE_CAP in constantProperties and applied to the layer at once.
        constantProperties.put(ARC_LINE_CAP,result);
        layer.setProperties(result);
    }

    public String getLineCap() {
        // Reads the current value back from the layer, not from constantProperties.
        return ((LineLayer) layer).getLineCap().value;
    }

    /**
     * Bevel连接点将显示为斜接点。锐角处的线条可能比线条宽度长，这有可能导致它们看起来像被削掉了(clipped)一样.
     * 如果设置了Miter类型的线条，那么线条连接点将显示为尖角.连接点处的线条边缘会向外延伸.直到它们到达同一个点为止。
     * 不过，如果该点太靠近连接点，则改为显示Bevel连接点.lineCap恢复为Butt类型,如果设置了round类型,那么线条结将被显示为圆角
     */
    public Float getLineMiterLimit() {
        return ((LineLayer) layer).getLineMiterLimit().value;
    }

    public Float getLineRoundLimit() {
        return ((LineLayer) layer).getLineRoundLimit().value;
    }

    /**
     * 相对于原来位置的对移动动线的距离
     */
    public Float[] getLineTranslate()
    {
        return ((LineLayer) layer).getLineTranslate().value;
    }

    public void setLineTranslate(Float[] translate){
        // The translate array is applied as one constant to the whole layer, unlike the
        // per-feature expression applyDefaults may bind under the same key. Whichever
        // setProperties call comes last is what the layer keeps.
        PropertyValue propertyValues = PropertyFactory.lineTranslate(translate);
        constantProperties.put(ARC_LINE_TRANSLATE,propertyValues);
        layer.setProperties(propertyValues);
    }

    /**
     * Sets the line miter limit on the layer.
     */
    public void setLineMiterLimit(Float miterLimit) {
        PropertyValue<Float> result = PropertyFactory.lineMiterLimit(miterLimit);
        // Stored under the literal key line-miter-limit, since no constant is defined for it.
        constantProperties.put("line-miter-limit",result);
        layer.setProperties(result);
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void onDestroy() {

    }


}
