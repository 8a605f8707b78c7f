/*
 * The class Flutter's engine attaches: it registers the map view factory under the plugin's view
 * type, so each map view Dart creates is built by MapViewFactory.
 */
package app.mapview;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class MapViewPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory(BuildConfig.PLUGIN_PACKAGE,
                new MapViewFactory(binding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Nothing to release: each view releases its map when it is disposed.
    }
}
