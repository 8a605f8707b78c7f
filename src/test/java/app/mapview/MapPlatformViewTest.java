/*
 * Tests of the map platform view as Dart and the engine reach it: the plugin registers the
 * factory, the registry makes view 0, and each test sends commands over "lk_flutter_map_0",
 * listens on "lk_flutter_event_0" and taps the view, then looks at the map, the events and the
 * calls back.
 */
package app.mapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.Marker;
import com.lk.mapsdk.map.mapapi.annotation.Polyline;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdate;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.annotationplug.Overlay;
import com.lk.mapsdk.map.platform.geojson.Point;

import org.junit.Before;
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
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

@RunWith(RobolectricTestRunner.class)
public class MapPlatformViewTest {
    /**
     * Both names end in 0, the view id that setUp passes to the factory's create.
     */
    private static final String MAP = "lk_flutter_map_0";
    private static final String EVENTS = "lk_flutter_event_0";
    /**
     * Tolerance for coordinates in degrees and for the camera zoom.
     */
    private static final double EPS = 1e-6;

    /**
     * Plays the Dart side: invokeMethod sends a command on a channel, listen subscribes to the
     * event stream, and setMethodCallHandler receives calls the view makes back.
     */
    private final DartExecutor dart = new DartExecutor();
    /**
     * Every event sent on EVENTS is appended here, in arrival order; places(i) reads the i-th one.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Method calls the view makes back on MAP are recorded here and never answered.
     */
    private final List<MethodCall> callsBack = new ArrayList<>();
    private PlatformView platformView;
    private LKMap map;

    /** Attaches the plugin and makes view 0 as the engine does; loading has not finished yet. */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformViewRegistry registry = new PlatformViewRegistry();
        // The binding hands the plugin the application context, the executor and the registry; the
        // plugin must register its factory under BuildConfig.PLUGIN_PACKAGE, or getFactory finds
        // nothing.
        new MapViewPlugin().onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), dart, registry));
        platformView = registry.getFactory(BuildConfig.PLUGIN_PACKAGE).create(activity, 0, null);
        // Puts the view in the activity's window so that tap can dispatch touches to it.
        activity.setContentView(platformView.getView());
        map = ((MapView) platformView.getView()).getMap();
        // Subscribes before any test runs, so every event from the view reaches events until a
        // test cancels.
        dart.listen(EVENTS, null, events::add);
        dart.setMethodCallHandler(MAP, (call, result) -> callsBack.add(call));
    }

    @Test
    public void waitMapToInitIsAnsweredOnceLoadingFinishesAndAnUnknownMethodAsNotImplemented() {
        List<Object> answers = new ArrayList<>();
        // The main looper has not run yet, so loading is unfinished and the call is held without
        // an answer.
        dart.invokeMethod(MAP, "waitMapToInit", null, answers::add);
        assertTrue(answers.isEmpty());
        // Running the queued main-looper tasks finishes loading, and the held call is then
        // answered.
        idle();
        assertEquals(1, answers.size());

        // Once loading is done, a second call is answered at once, without idling.
        dart.invokeMethod(MAP, "waitMapToInit", null, answers::add);
        assertEquals(2, answers.size());

        dart.invokeMethod(MAP, "noSuchMethod", null, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void notImplemented() {
                answers.add("not implemented");
            }
        });
        // Both waitMapToInit answers are null success values, while an unknown method goes to
        // notImplemented.
        assertEquals(Arrays.asList(null, null, "not implemented"), answers);
    }

    @Test
    public void moveToCenterMovesTheCameraAndTakesTheOverlaysOff() {
        // startPlan adds three overlays: the route line and one marker at each end.
        send("startPlan", plan(39.914271, 116.467797, 39.9285, 116.4640));
        assertEquals(3, map.getOverlays().size());

        send("moveToCenter", point(39.9200, 116.4700));

        assertTrue(map.getOverlays().isEmpty());
        // moveToCenter leaves zoom 11, the same level that startPlan sets.
        assertCamera(39.9200, 116.4700, 11);
    }

    @Test
    public void startPlanDrawsTheRouteAndItsEndsOnceTheAnswerComes() {
        // After the second plan, only its own line and two markers exist, so each startPlan
        // replaces the overlays of the one before.
        send("startPlan", plan(39.9000, 116.4500, 39.9300, 116.4800));
        send("startPlan", plan(39.914271, 116.467797, 39.9285, 116.4640));

        assertCamera(39.914271, 116.467797, 11);
        List<Polyline> lines = overlays(Polyline.class);
        List<Marker> markers = overlays(Marker.class);
        assertEquals(1, lines.size());
        // Only the route's first and last points are checked, against start and end; the points
        // between are not.
        List<Point> route = lines.get(0).getGeometry().coordinates();
        assertPoint(route.get(0), 39.914271, 116.467797);
        assertPoint(route.get(route.size() - 1), 39.9285, 116.4640);
        assertEquals(2, markers.size());
        // Markers are listed in overlay order: start first, then end.
        assertAt(markers.get(0).getPosition(), 39.914271, 116.467797);
        assertAt(markers.get(1).getPosition(), 39.9285, 116.4640);
    }

    @Test
    public void searchWithKeySendsThePlacesOnlyWhileDartListens() {
        // Each search sends one event: a list of place maps whose name, address, latitude and
        // longitude values are all strings.
        send("searchWithKey", "国贸");
        send("searchWithKey", "故宫");

        assertEquals(2, events.size());
        List<Map<String, String>> hits = places(0);
        assertEquals(2, hits.size());
        Map<String, String> first = hits.get(0);
        assertEquals("国贸商城", first.get("name"));
        assertEquals("北京市朝阳区建国门外大街1号", first.get("address"));
        assertEquals(39.9097, Double.parseDouble(first.get("latitude")), EPS);
        assertEquals(116.4590, Double.parseDouble(first.get("longitude")), EPS);
        assertEquals("国贸地铁站", hits.get(1).get("name"));
        // A search with no hits still sends an event, holding an empty list.
        assertTrue(places(1).isEmpty());

        // After cancel no event is sent, yet send still requires the command itself to be
        // answered.
        dart.cancel(EVENTS, null);
        send("searchWithKey", "SOHO");
        assertEquals(2, events.size());
    }

    @Test
    public void searchWithPointSearchesEachTapAndMarksOnlyTheNewestSpot() {
        send("startPlan", plan(39.914271, 116.467797, 39.9285, 116.4640));
        // Switching to point search clears the three overlays of the plan.
        send("searchWithPoint", null);
        assertTrue(map.getOverlays().isEmpty());

        // tap turns the position into pixels through the map's own projection, so the touch lands
        // on that spot whatever the camera shows.
        tap(39.9150, 116.4640);
        tap(39.9100, 116.4760);

        assertEquals(2, events.size());
        assertEquals(5, places(0).size());
        assertEquals("中央电视台总部大楼", places(0).get(0).get("name"));
        assertEquals("北京SKP", places(1).get(0).get("name"));
        List<Marker> markers = overlays(Marker.class);
        // Only one marker is left, at the second tap, so each tap replaces the spot marker of the
        // one before.
        assertEquals(1, map.getOverlays().size());
        assertAt(markers.get(0).getPosition(), 39.9100, 116.4760);

        // In this mode revocationLastPoint leaves the spot marker in place.
        send("revocationLastPoint", null);
        assertEquals(1, map.getOverlays().size());
    }

    @Test
    public void drawingAddsPointsAndUndoReopensThenRemovesTheNewest() {
        send("moveToCenter", point(39.914271, 116.467797));
        send("startDrawLine", null);
        // finishDrawLine with no points draws nothing.
        send("finishDrawLine", null);
        assertTrue(map.getOverlays().isEmpty());

        double[][] taps = {{39.9300, 116.4500}, {39.9300, 116.4900}, {39.9000, 116.4750}};
        for (double[] t : taps) {
            tap(t[0], t[1]);
        }
        // In draw mode each tap sends one event holding one entry and adds one marker, both in tap
        // order.
        assertEquals(3, events.size());
        for (int i = 0; i < taps.length; i++) {
            List<Map<String, String>> sent = places(i);
            assertEquals(1, sent.size());
            assertEquals("name", sent.get(0).get("name"));
            assertEquals("address", sent.get(0).get("address"));
            assertEquals(taps[i][0], Double.parseDouble(sent.get(0).get("latitude")), EPS);
            assertEquals(taps[i][1], Double.parseDouble(sent.get(0).get("longitude")), EPS);
            assertAt(overlays(Marker.class).get(i).getPosition(), taps[i][0], taps[i][1]);
        }
        // No line exists while points are being added; only finishDrawLine builds it.
        assertTrue(overlays(Polyline.class).isEmpty());

        send("finishDrawLine", null);
        // The finished line runs through the points in tap order and back to the first, so three
        // taps give four points.
        assertLine(taps[0], taps[1], taps[2], taps[0]);

        // The first undo after finishing removes only the line and keeps all three markers.
        send("revocationLastPoint", null);
        assertTrue(overlays(Polyline.class).isEmpty());
        assertEquals(3, overlays(Marker.class).size());

        // The next undo removes the newest marker; finishing again closes the line over the two
        // that remain, giving three points.
        send("revocationLastPoint", null);
        assertEquals(2, overlays(Marker.class).size());
        assertAt(overlays(Marker.class).get(1).getPosition(), taps[1][0], taps[1][1]);
        send("finishDrawLine", null);
        assertLine(taps[0], taps[1], taps[0]);
    }

    @Test
    public void showMarkerMethodMarksEachEntryAndATapSendsItsTitleBack() {
        // Each entry is a point map plus "state" and "title"; the state values are not checked
        // here.
        send("showMarkerMethod", Arrays.asList(state(39.914271, 116.467797, "1", "A"),
                state(39.9150, 116.4690, "22", "B"), state(39.9130, 116.4660, "3", "C")));

        // The camera goes to the first entry's position at zoom 16.
        assertCamera(39.914271, 116.467797, 16);
        List<Marker> markers = overlays(Marker.class);
        assertEquals(3, map.getOverlays().size());
        assertAt(markers.get(0).getPosition(), 39.914271, 116.467797);
        assertAt(markers.get(1).getPosition(), 39.9150, 116.4690);
        assertAt(markers.get(2).getPosition(), 39.9130, 116.4660);
        assertTrue(callsBack.isEmpty());

        // Tapping a marker's spot calls back "your_method_name" with that marker's title as an
        // argument, and sends no event.
        tap(39.9150, 116.4690);

        assertEquals(1, callsBack.size());
        assertEquals("your_method_name", callsBack.get(0).method);
        assertEquals("B", ((Map<?, ?>) callsBack.get(0).arguments).get("title"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void showBusLineAndStationDrawsLineStationsAndBusAtItsZoom() {
        // The "lines", "stations" and "bus" keys each hold a list of point maps; the bus entry
        // also carries its zoom as the string "Zoom".
        HashMap<String, Object> data = new HashMap<>();
        data.put("lines", Arrays.asList(point(39.9087, 116.4610), point(39.9094, 116.4795), point(39.9233, 116.4795)));
        data.put("stations", Arrays.asList(point(39.9087, 116.4610), point(39.9233, 116.4795)));
        HashMap<String, String> bus = point(39.9094, 116.4700);
        bus.put("Zoom", "14");
        data.put("bus", Arrays.asList(bus));

        send("showBusLineAndStation", data);

        // The camera goes to the bus position at the bus entry's zoom, 14.
        assertCamera(39.9094, 116.4700, 14);
        // The line keeps the order of "lines" and is not closed back to its first point.
        assertLine(new double[]{39.9087, 116.4610}, new double[]{39.9094, 116.4795}, new double[]{39.9233, 116.4795});
        List<Marker> markers = overlays(Marker.class);
        // Station markers come first, in list order, and the bus marker comes last.
        assertEquals(3, markers.size());
        assertAt(markers.get(0).getPosition(), 39.9087, 116.4610);
        assertAt(markers.get(1).getPosition(), 39.9233, 116.4795);
        assertAt(markers.get(2).getPosition(), 39.9094, 116.4700);
    }

    @Test
    public void disposeStopsCommandsFromReachingTheView() {
        send("showMarkerMethod", Arrays.asList(state(39.914271, 116.467797, "1", "A")));
        send("dispose", null);

        // After dispose, invokeMethod returns false, so the commands are no longer delivered.
        assertFalse(dart.invokeMethod(MAP, "moveToCenter", point(39.9, 116.4), r -> { }));
        assertFalse(dart.invokeMethod(MAP, "startDrawLine", null, r -> { }));
        idle();
        // The marker and the camera from before dispose remain, so the refused commands changed
        // nothing.
        assertEquals(1, map.getOverlays().size());
        assertCamera(39.914271, 116.467797, 16);
        // The view is disposed only after the checks above, which read its map.
        platformView.dispose();
    }

    /** Dart calls the method and awaits its answer. */
    private void send(String method, Object args) {
        List<Object> answers = new ArrayList<>();
        // The call must be delivered, idling must run its work, and it must then be answered
        // exactly once.
        assertTrue(dart.invokeMethod(MAP, method, args, answers::add));
        idle();
        assertEquals(1, answers.size());
    }

    private void tap(double latitude, double longitude) {
        // Idling first lets earlier commands finish before the touch; idling afterwards runs the
        // view's reaction, so events and calls back can be checked.
        idle();
        View view = platformView.getView();
        PointF p = map.pixelForLatLng(new LatLng(latitude, longitude));
        // A down and an up at the same pixel, both at time 0, make a tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, String>> places(int event) {
        // Each event is expected to be a list of maps with string keys and values.
        return (List<Map<String, String>>) events.get(event);
    }

    /**
     * The map's overlay order is kept, so tests can check markers by index.
     */
    private <T> List<T> overlays(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay<?> overlay : map.getOverlays()) {
            if (type.isInstance(overlay)) {
                found.add(type.cast(overlay));
            }
        }
        return found;
    }

    private void assertLine(double[]... expected) {
        List<Polyline> lines = overlays(Polyline.class);
        // Exactly one polyline must exist, with exactly as many points as expected.
        assertEquals(1, lines.size());
        List<Point> points = lines.get(0).getGeometry().coordinates();
        assertEquals(expected.length, points.size());
        for (int i = 0; i < expected.length; i++) {
            assertPoint(points.get(i), expected[i][0], expected[i][1]);
        }
    }

    private void assertCamera(double latitude, double longitude, double zoom) {
        MapStatusUpdate status = map.getMapStatus();
        assertAt(status.getCenter(), latitude, longitude);
        assertEquals(zoom, status.getZoom(), EPS);
    }

    private static void assertAt(LatLng actual, double latitude, double longitude) {
        assertEquals(latitude, actual.latitude, EPS);
        assertEquals(longitude, actual.longitude, EPS);
    }

    private static void assertPoint(Point actual, double latitude, double longitude) {
        assertEquals(latitude, actual.latitude(), EPS);
        assertEquals(longitude, actual.longitude(), EPS);
    }

    /**
     * Keys are capitalised and values are decimal strings, the form the commands use for
     * positions.
     */
    private static HashMap<String, String> point(double latitude, double longitude) {
        HashMap<String, String> m = new HashMap<>();
        m.put("Latitude", String.valueOf(latitude));
        m.put("Longitude", String.valueOf(longitude));
        return m;
    }

    private static HashMap<String, String> state(double latitude, double longitude, String state, String title) {
        HashMap<String, String> m = point(latitude, longitude);
        m.put("state", state);
        m.put("title", title);
        return m;
    }

    private static HashMap<String, Object> plan(double startLat, double startLng, double endLat, double endLng) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("start", point(startLat, startLng));
        m.put("end", point(endLat, endLng));
        return m;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including tasks that those tasks post.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
