/*
 * Stand-in for the map renderer: a style property, its name and its value (a constant or an expression).
 */
package com.lk.mapsdk.map.platform.style.layers;

public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
