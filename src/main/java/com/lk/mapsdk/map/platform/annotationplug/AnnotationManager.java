/*
 * The base of the annotation managers. It adds its provider's source and layer to the style,
 * keeps the overlays it made in the order they were added, and on updateSource turns them into
 * one feature each, applying the per-feature defaults, before handing the collection to the
 * source. The create, update and delete variants and the style hooks are the subclass's.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.maps.NativeMap;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AnnotationManager {
    protected final NativeMap mNativeMap;
    protected final Style style;
    protected final Layer layer;
    protected final GeoJsonSource geoJsonSource;
    /**
     * Per-feature property name to whether applyDefaults has bound it on the layer yet.
     */
    protected final Map<String, Boolean> propertyFlags = new HashMap<>();
    /**
     * Layer-wide values set through the style setters, by property name.
     */
    protected final Map<String, PropertyValue> constantProperties = new HashMap<>();
    protected Expression layerFilter;
    /**
     * Overlays by id, in insertion order, which is the order of the features in the source.
     */
    protected final Map<Long, Overlay> overlays = new LinkedHashMap<>();

    protected AnnotationManager(NativeMap nativeMap, Style style, CoreElementProvider<?> provider,
                                @Nullable String belowLayerId, @Nullable GeoJsonOptions geoJsonOptions) {
        mNativeMap = nativeMap;
        this.style = style;
        geoJsonSource = provider.getSource(geoJsonOptions);
        layer = provider.getLayer();
        style.addSource(geoJsonSource);
        if (belowLayerId == null) {
            style.addLayer(layer);
        } else {
            style.addLayerBelow(layer, belowLayerId);
        }
        resetPropertyFlags();
    }

    /**
     * Throws when the style no longer holds this manager's source or layer.
     */
    protected void checkInit() {
        if (style.getSource(geoJsonSource.getId()) == null || style.getLayer(layer.getId()) == null) {
            throw new IllegalStateException("LKMapSDKException: the style has no source or layer for this manager");
        }
    }

    public void updateSource() {
        List<Feature> features = new ArrayList<>();
        for (Overlay overlay : overlays.values()) {
            JsonObject properties = overlay.mJsonObject.deepCopy();
            properties.addProperty(getIdPropertyName(), overlay.getId());
            applyDefaults(properties);
            features.add(Feature.fromGeometry(overlay.getGeometry(), properties));
        }
        geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(features));
    }

    public abstract void resetPropertyFlags();

    public abstract void applyDefaults(JsonObject properties);

    public abstract <T extends Overlay> T create(Options options);

    public abstract <T extends Overlay> List<T> create(List<? extends Options> optionsList);

    public abstract void update(Overlay overlay);

    public abstract void update(List<? extends Overlay> overlayList);

    public abstract void delete(Overlay overlay);

    public abstract void delete(List<? extends Overlay> overlayList);

    public abstract String getIdPropertyName();

    public abstract void setFilter(Expression filter);

    public abstract void onDestroy();
}
