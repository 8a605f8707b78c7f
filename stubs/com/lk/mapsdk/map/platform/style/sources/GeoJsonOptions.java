/*
 * Stand-in for the map renderer: options of a GeoJSON source; the stand-in reads none.
 */
package com.lk.mapsdk.map.platform.style.sources;

public class GeoJsonOptions {
}
