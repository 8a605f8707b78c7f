/*
 * Stand-in for Flutter's engine: the codec a platform view's creation arguments would pass through; messages here
 * are Java objects, so it encodes nothing.
 */
package io.flutter.plugin.common;

public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private StandardMessageCodec() {
    }
}
