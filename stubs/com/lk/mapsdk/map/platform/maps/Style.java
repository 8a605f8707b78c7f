/*
 * Stand-in for the map renderer: holds the sources and the layers, in drawing order, by id.
 */
package com.lk.mapsdk.map.platform.maps;

import com.lk.mapsdk.map.platform.style.layers.Layer;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Style {
    private final Map<String, GeoJsonSource> sources = new HashMap<>();
    private final List<Layer> layers = new ArrayList<>();

    public void addSource(GeoJsonSource source) {
        sources.put(source.getId(), source);
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    /**
     * Puts the layer just below the one named, or on top when there is none of that id.
     */
    public void addLayerBelow(Layer layer, String below) {
        Layer other = getLayer(below);
        layers.add(other == null ? layers.size() : layers.indexOf(other), layer);
    }

    public GeoJsonSource getSource(String id) {
        return sources.get(id);
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }
}
