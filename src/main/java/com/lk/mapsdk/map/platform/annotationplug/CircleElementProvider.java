/*
 * Supplies a circle layer and its GeoJSON source whose ids come from a shared static counter, so
 * every provider instance gets its own matching pair.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.lk.mapsdk.map.platform.style.layers.CircleLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.concurrent.atomic.AtomicLong;

import androidx.annotation.Nullable;

public class CircleElementProvider implements CoreElementProvider<CircleLayer> {

  /**
   * Shared by all instances; incrementAndGet keeps ids distinct even when providers are built on
   * several threads.
   */
  public static final AtomicLong idCounter = new AtomicLong(0);
  public final String layerId;
  public final String sourceId;

  public CircleElementProvider() {
    // The first provider gets 1, giving lk-map-android-circle-layer-1 and
    // lk-map-android-circle-source-1; a layer and its source always share the number.
    long newId = idCounter.incrementAndGet();
    layerId = String.format("lk-map-android-circle-layer-%s", newId);
    sourceId = String.format("lk-map-android-circle-source-%s", newId);
  }

  @Override
  public String getLayerId() {
    return layerId;
  }

  @Override
  public GeoJsonSource getSource(@Nullable GeoJsonOptions geoJsonOptions) {
    return new GeoJsonSource(sourceId, geoJsonOptions);
  }

  @Override
  public String getSourceId() {
    return sourceId;
  }

  @Override
  public CircleLayer getLayer() {
    // Returns a new CircleLayer on each call, bound to this provider's source id.
    return new CircleLayer(layerId, sourceId);
  }
}
