/*
 * Converts packed ARGB colour ints to the "rgba(r, g, b, a)" strings that style properties hold,
 * with alpha from 0 to 1, and back, so every channel survives the round trip.
 */
package com.lk.mapsdk.map.platform.utils;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static String colorToRgbaString(int color) {
        return "rgba(" + ((color >> 16) & 0xff) + ", " + ((color >> 8) & 0xff) + ", " + (color & 0xff)
                + ", " + (((color >>> 24) & 0xff) / 255f) + ")";
    }

    public static int rgbaToColor(String rgba) {
        String[] channels = rgba.substring(rgba.indexOf('(') + 1, rgba.indexOf(')')).split(",");
        int alpha = Math.round(Float.parseFloat(channels[3].trim()) * 255);
        return (alpha << 24) | (Integer.parseInt(channels[0].trim()) << 16)
                | (Integer.parseInt(channels[1].trim()) << 8) | Integer.parseInt(channels[2].trim());
    }
}
