/*
 * Stand-in for Flutter's engine: a native view that Flutter embeds.
 */
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    default void onFlutterViewAttached(View flutterView) {
    }

    void dispose();
}
