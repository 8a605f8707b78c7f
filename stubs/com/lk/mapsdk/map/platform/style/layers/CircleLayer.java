/*
 * Stand-in for the map renderer: a layer of circles.
 */
package com.lk.mapsdk.map.platform.style.layers;

public class CircleLayer extends Layer {
    public CircleLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
