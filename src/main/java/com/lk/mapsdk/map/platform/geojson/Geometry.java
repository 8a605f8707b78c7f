/*
 * The common type of the GeoJSON geometries that overlays and features carry.
 */
package com.lk.mapsdk.map.platform.geojson;

public interface Geometry {
}
