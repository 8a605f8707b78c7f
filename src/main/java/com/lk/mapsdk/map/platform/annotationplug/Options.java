/*
 * The common type of the option builders from which overlays are made.
 */
package com.lk.mapsdk.map.platform.annotationplug;

public interface Options {
}
