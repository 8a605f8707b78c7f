/*
 * Builds one map view for each platform view id Flutter asks for, all sharing the messenger given
 * at construction, and ignores the creation arguments that StandardMessageCodec decodes.
 */
package app.mapview;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class MapViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public MapViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object o) {
        return new MapPlatformView(viewId, context, messenger);
    }
}
