/*
 * The line twin of CircleElementProvider: a line layer and its GeoJSON source, numbered from a
 * shared static counter of their own.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import com.lk.mapsdk.map.platform.style.layers.LineLayer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonOptions;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.concurrent.atomic.AtomicLong;

import androidx.annotation.Nullable;

public class LineElementProvider implements CoreElementProvider<LineLayer> {

  /**
   * This counter is static, so it is shared by every provider in the process, and the first
   * provider made gets number 1.
   */
  public static final AtomicLong idCounter = new AtomicLong(0);
  public final String layerId;
  public final String sourceId;

  public LineElementProvider() {
    // incrementAndGet is atomic, so two providers built at once never share a number, and the
    // layer and source ids reuse it: number 3 gives lk-map-android-line-layer-3 and
    // lk-map-android-line-source-3.
    long newId = idCounter.incrementAndGet();
    layerId = String.format("lk-map-android-line-layer-%s", newId);
    sourceId = String.format("lk-map-android-line-source-%s", newId);
  }

  @Override
  public String getLayerId() {
    return layerId;
  }

  @Override
  public GeoJsonSource getSource(@Nullable GeoJsonOptions geoJsonOptions) {
    // Each call builds a new GeoJsonSource object, and all of them carry the same source id.
    return new GeoJsonSource(sourceId, geoJsonOptions);
  }

  @Override
  public String getSourceId() {
    return sourceId;
  }

  @Override
  public LineLayer getLayer() {
    // The layer is built on this provider's source id, which ties it to the source from getSource.
    return new LineLayer(layerId, sourceId);
  }
}
