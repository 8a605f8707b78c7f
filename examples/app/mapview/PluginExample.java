/*
 * The plugin's example: it plays Flutter's engine and Dart. It attaches MapViewPlugin, makes map
 * view 0 through the registry, sends over "lk_flutter_map_0" what Dart sends, and prints each
 * command with its answer, the events and calls back, and the overlays on the map afterwards.
 * Run it with: mvn -q test -Dtest=PluginExample
 */
package app.mapview;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.Polyline;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * The Robolectric runner supplies Android classes and a main Looper on the JVM, so the activity,
 * the view's touch handling and the looper idling in idle() all run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * This one executor is shared by the plugin binding, the event listener, the call-back handler
     * and send, so everything Dart would send or receive on the channels passes through it.
     */
    private final DartExecutor dart = new DartExecutor();
    /**
     * This field and map are set in run before any send or tap, and tap and overlays read them, so
     * those helpers cannot be called before run's setup.
     */
    private View view;
    private LKMap map;

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformViewRegistry registry = new PlatformViewRegistry();
        new MapViewPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), dart, registry));
        // The factory is looked up by the same BuildConfig.PLUGIN_PACKAGE key that
        // onAttachedToEngine registered it under, and view id 0 matches the _0 suffix of both
        // channel names used below.
        PlatformView platformView = registry.getFactory(BuildConfig.PLUGIN_PACKAGE).create(activity, 0, null);
        view = platformView.getView();
        activity.setContentView(view);
        // The view from the factory is cast to MapView, so a factory that returned another view
        // type would throw ClassCastException here.
        map = ((MapView) view).getMap();

        // Each event is printed through places, which casts it to a list of maps, so an event of
        // any other shape would throw here.
        dart.listen("lk_flutter_event_0", null, event -> System.out.println("  event: " + places(event)));
        // This handler takes calls the plugin makes back toward Dart on the map channel; it only
        // prints them and never sends a result.
        dart.setMethodCallHandler("lk_flutter_map_0", (call, result) ->
                System.out.println("  call back: " + call.method + " " + call.arguments));

        // Every send prints the command, then its result or "(no answer)", then the overlays and
        // camera, so the output shows the map after each step.
        send("waitMapToInit", null);
        send("moveToCenter", point(39.914271, 116.467797));
        HashMap<String, Object> plan = new HashMap<>();
        plan.put("start", point(39.914271, 116.467797));
        plan.put("end", point(39.9285, 116.4640));
        send("startPlan", plan);
        send("searchWithKey", "国贸");
        send("searchWithKey", "故宫");
        // Three taps follow, then two revocationLastPoint calls and finishDrawLine; the overlay
        // line printed after each step shows what the drawing kept.
        send("startDrawLine", null);
        tap(39.9300, 116.4500);
        tap(39.9300, 116.4900);
        tap(39.9000, 116.4750);
        send("revocationLastPoint", null);
        send("revocationLastPoint", null);
        send("finishDrawLine", null);
        // Point search takes every later tap on the map, until startDrawLine.
        send("searchWithPoint", null);
        tap(39.9150, 116.4640);
        send("showMarkerMethod", Arrays.asList(state(39.914271, 116.467797, "1", "起点"),
                state(39.9150, 116.4690, "22", "货车A"), state(39.9130, 116.4660, "3", "货车B")));
        tap(39.9150, 116.4690);
        HashMap<String, Object> bus = new HashMap<>();
        bus.put("lines", Arrays.asList(point(39.9087, 116.4610), point(39.9094, 116.4795), point(39.9233, 116.4795)));
        bus.put("stations", Arrays.asList(point(39.9087, 116.4610), point(39.9233, 116.4795)));
        // busAt is a point map with an extra "Zoom" entry, so the single bus entry carries
        // Latitude, Longitude and Zoom, all as strings.
        HashMap<String, String> busAt = point(39.9094, 116.4700);
        busAt.put("Zoom", "14");
        bus.put("bus", List.of(busAt));
        send("showBusLineAndStation", bus);
        // This is an unknown method name, sent to print how the plugin answers a call it does not
        // handle.
        send("noSuchMethod", null);
        send("dispose", null);
        // This moveToCenter comes after Dart's dispose, to print how the channel behaves once the
        // view was disposed that way.
        send("moveToCenter", point(39.9, 116.4));
        // The engine's own dispose of the platform view comes after Dart's, and a final overlays
        // call prints the map left behind.
        platformView.dispose();
        System.out.println("view disposed by the engine");
        overlays();
    }

    /** Dart calls a method on view 0. */
    private void send(String method, Object args) {
        System.out.println("> " + method + (args == null ? "" : " " + args));
        // A one-element array lets the result lambda, which can only capture effectively final
        // locals, record that a reply came.
        boolean[] answered = {false};
        // A false return means no handler is registered on the channel, so no result will come;
        // marking it answered keeps "(no answer)" from also printing.
        boolean taken = dart.invokeMethod("lk_flutter_map_0", method, args, result -> {
            answered[0] = true;
            System.out.println("  result: " + result);
        });
        if (!taken) {
            System.out.println("  not handled: nothing listens on lk_flutter_map_0");
            answered[0] = true;
        }
        // Queued main-looper work runs before answered is checked, so a reply posted to the main
        // thread is counted; a result that never arrives prints "(no answer)".
        idle();
        if (!answered[0]) {
            System.out.println("  (no answer)");
        }
        overlays();
    }

    /** A finger tap on the map view at the given position. */
    private void tap(double latitude, double longitude) {
        idle();
        // The position becomes a view pixel under the map's current camera, so the same
        // coordinates land on different pixels after the camera has moved.
        PointF p = map.pixelForLatLng(new LatLng(latitude, longitude));
        System.out.printf("> tap at (%s, %s), pixel (%.0f, %.0f)%n", latitude, longitude, p.x, p.y);
        // A DOWN and then an UP at the same pixel, with times and meta state all 0, make a tap
        // with no movement between them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // Idling again lets work posted by the touch handlers run before the overlays are printed.
        idle();
        overlays();
    }

    private void overlays() {
        List<String> names = new ArrayList<>();
        // Only markers and polylines are named, so any other overlay type is skipped and is left
        // out of the printed count.
        for (Overlay<?> overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                names.add("Marker" + at(((Marker) overlay).getPosition()));
            } else if (overlay instanceof Polyline) {
                // A polyline is shown by its number of points, not by the points themselves.
                names.add("Polyline[" + ((Polyline) overlay).getGeometry().coordinates().size() + " points]");
            }
        }
        LatLng center = map.getMapStatus().getCenter();
        System.out.println("  map: " + names.size() + " overlays " + names + ", camera "
                + at(center) + " zoom " + map.getMapStatus().getZoom());
    }

    private static String places(Object event) {
        List<String> out = new ArrayList<>();
        // Each element must be a map; a missing name, address, latitude or longitude key prints as
        // null.
        for (Object o : (List<?>) event) {
            Map<?, ?> m = (Map<?, ?>) o;
            out.add(m.get("name") + " / " + m.get("address") + " (" + m.get("latitude") + ", " + m.get("longitude") + ")");
        }
        // For example, two places give "2 place(s) [...]" with both entries inside the brackets.
        return out.size() + " place(s) " + out;
    }

    private static String at(LatLng p) {
        // Six decimals print a position as, for example, (39.914271, 116.467797).
        return String.format("(%.6f, %.6f)", p.latitude, p.longitude);
    }

    /**
     * Both values are stored as strings under capitalised keys, so 39.9 is sent as "39.9" under
     * "Latitude".
     */
    private static HashMap<String, String> point(double latitude, double longitude) {
        HashMap<String, String> m = new HashMap<>();
        m.put("Latitude", String.valueOf(latitude));
        m.put("Longitude", String.valueOf(longitude));
        return m;
    }

    /**
     * This is a point map with "state" and "title" added; it is the shape of each entry in
     * showMarkerMethod's list.
     */
    private static HashMap<String, String> state(double latitude, double longitude, String state, String title) {
        HashMap<String, String> m = point(latitude, longitude);
        m.put("state", state);
        m.put("title", title);
        return m;
    }

    /**
     * This runs the tasks now queued on Robolectric's main looper, so work the plugin or the map
     * posted to the main thread happens before the next print.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
