/*
 * Stand-in for the map renderer: a layer of lines, with a filter and the line properties read back.
 */
package com.lk.mapsdk.map.platform.style.layers;

import com.lk.mapsdk.map.platform.style.expressions.Expression;

public class LineLayer extends Layer {
    private Expression filter;

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public Expression getFilter() {
        return filter;
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public PropertyValue<String> getLineCap() {
        return getProperty("line-cap");
    }

    public PropertyValue<Float> getLineMiterLimit() {
        return getProperty("line-miter-limit");
    }

    public PropertyValue<Float> getLineRoundLimit() {
        return getProperty("line-round-limit");
    }

    public PropertyValue<Float[]> getLineTranslate() {
        return getProperty("line-translate");
    }
}
