/*
 * Stand-in for the map renderer: a layer drawing one source, keeping the property values last set on it by name.
 */
package com.lk.mapsdk.map.platform.style.layers;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new HashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    /**
     * The value last set under the name, or one holding null when none was set.
     */
    @SuppressWarnings("unchecked")
    public <T> PropertyValue<T> getProperty(String name) {
        PropertyValue<?> value = properties.get(name);
        return (PropertyValue<T>) (value == null ? new PropertyValue<>(name, null) : value);
    }
}
