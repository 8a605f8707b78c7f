/*
 * Checks, under Robolectric, how ArcLineManager turns arc options, GeoJSON feature collections and
 * JSON strings into Arc objects, which it keeps as features of one GeoJSON source drawn by one
 * line layer. setUp builds a map centred on latitude 30, longitude 120 at zoom 5 and a fresh
 * Style. It then reads LineElementProvider's id counter and looks up the source and layer whose
 * ids end in that number, so each test reads the manager's output back from those two objects. The
 * helpers ids and feature read the source's features in order and match them to arcs by their id
 * property. The tests cover creating, updating and deleting arcs, binding of data-driven layer
 * properties, settings that apply to the whole layer, and the curve's shape measured in screen
 * pixels through the map's projection.
 */
package com.lk.mapsdk.map.platform.annotationplug;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.google.gson.JsonObject;
import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.Arc;
import com.lk.mapsdk.map.mapapi.annotation.Circle;
import com.lk.mapsdk.map.mapapi.annotation.options.ArcOptions;
import com.lk.mapsdk.map.mapapi.camera.MapStatusUpdateFactory;
import com.lk.mapsdk.map.mapapi.map.LKMap;
import com.lk.mapsdk.map.mapapi.map.MapView;
import com.lk.mapsdk.map.platform.geojson.Feature;
import com.lk.mapsdk.map.platform.geojson.FeatureCollection;
import com.lk.mapsdk.map.platform.geojson.LineString;
import com.lk.mapsdk.map.platform.geojson.Point;
import com.lk.mapsdk.map.platform.gestures.MoveDistancesObject;
import com.lk.mapsdk.map.platform.maps.Style;
import com.lk.mapsdk.map.platform.style.expressions.Expression;
import com.lk.mapsdk.map.platform.style.layers.LineLayer;
import com.lk.mapsdk.map.platform.style.layers.PropertyValue;
import com.lk.mapsdk.map.platform.style.sources.GeoJsonSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArcLineManagerTest {
    private LKMap map;
    private ArcLineManager manager;
    /**
     * Found in setUp by id, not taken from the manager; ids and feature read every feature through
     * it.
     */
    private GeoJsonSource source;
    /**
     * Found in setUp in the same way; the binding tests read its properties directly.
     */
    private LineLayer layer;

    @Before
    public void setUp() {
        // The view is never measured or laid out, so its width and height are 0 and the camera
        // centre projects to pixel (0, 0).
        map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        // At zoom 5 the world is 256 × 2^5 = 8192 pixels wide, so a 2-degree step in longitude is
        // about 45.5 pixels.
        map.setMapStatus(MapStatusUpdateFactory.buildUpdateByCenterAndZoom(new LatLng(30, 120), 5));
        // A new Style for each test, so the only source and layer in it are the ones this manager
        // adds.
        Style style = new Style();
        manager = new ArcLineManager(map, style);
        // Read after the manager is built, so the number is the one its provider used for its
        // source and layer ids.
        long n = LineElementProvider.idCounter.get();
        source = style.getSource("lk-map-android-line-source-" + n);
        layer = (LineLayer) style.getLayer("lk-map-android-line-layer-" + n);
    }

    /**
     * Takes latitude before longitude, the reverse of Point.fromLngLat, so line(30, 120, 32, 122)
     * runs from lng 120, lat 30 to lng 122, lat 32.
     */
    private static LineString line(double lat1, double lng1, double lat2, double lng2) {
        return LineString.fromLngLats(Arrays.asList(Point.fromLngLat(lng1, lat1), Point.fromLngLat(lng2, lat2)));
    }

    private static ArcOptions options(double lng) {
        return new ArcOptions().geometry(line(30, lng, 32, lng + 2));
    }

    /** The ids of the features in the source, in order. */
    private List<Long> ids() {
        List<Long> ids = new ArrayList<>();
        for (Feature f : source.getFeatureCollection().features()) {
            // The list keeps the source's order, which the tests compare with creation order.
            ids.add(f.getProperty("id").getAsLong());
        }
        return ids;
    }

    private Feature feature(Arc arc) {
        // For an arc not in the source, indexOf gives -1 and get throws, so this is called only
        // with arcs the manager created.
        return source.getFeatureCollection().features().get(ids().indexOf(arc.getId()));
    }

    @Test
    public void createsFromOptionsAListACollectionAndAString() {
        Arc one = manager.create(options(120));
        // assertSame requires the feature to hold the very geometry object the arc returns, not an
        // equal copy.
        assertSame(one.getGeometry(), feature(one).geometry());

        List<Arc> list = manager.create(Arrays.asList(options(121), new ArcOptions(), new Options() { }));
        // Three inputs give two entries: the plain ArcOptions gives a null entry, and the
        // anonymous Options subclass is left out altogether.
        assertEquals(2, list.size());
        assertNull("no endpoints, no arc", list.get(1));

        JsonObject props = new JsonObject();
        // 0x80123456 has its top bit set, so it is negative as a Java int; the check below shows
        // it survives the round trip unchanged.
        props.addProperty("line-color", 0x80123456);
        props.addProperty("line-opacity", 0.5f);
        List<Arc> fromCollection = manager.create(FeatureCollection.fromFeatures(Arrays.asList(
                Feature.fromGeometry(line(30, 122, 31, 123), props),
                Feature.fromGeometry(Point.fromLngLat(122, 30), props),
                Feature.fromGeometry(null, props))));
        // Only the LineString feature gives an arc; the Point feature and the feature with a null
        // geometry give nothing.
        assertEquals(1, fromCollection.size());
        assertEquals(0x80123456, fromCollection.get(0).getColor());
        assertEquals(0.5f, fromCollection.get(0).getOpacity(), 0f);

        List<Arc> fromString = manager.create("{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\","
                + "\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[124,30],[125,31]]},"
                + "\"properties\":{\"line-dasharray\":true}}]}");
        // The second coordinate in the JSON, [125,31], becomes the arc's end, so its longitude is
        // 125.
        assertEquals(125, fromString.get(0).getEnd().longitude, 0);

        // Across all four calls the source holds exactly four ids in creation order, so the null
        // entry added no feature.
        assertEquals(Arrays.asList(one.getId(), list.get(0).getId(), fromCollection.get(0).getId(),
                fromString.get(0).getId()), ids());
        // The line-dasharray property from the JSON string reaches the source feature as true.
        assertTrue(feature(fromString.get(0)).getProperty("line-dasharray").getAsBoolean());
    }

    @Test
    public void updatesAndDeletesKnownArcsAndSkipsTheRest() {
        List<Arc> arcs = manager.create(Arrays.asList(options(120), options(121), options(122)));
        Arc a = arcs.get(0), b = arcs.get(1), c = arcs.get(2);
        // Built directly rather than through the manager, so the manager has no record of it.
        Arc stranger = new Arc(new JsonObject(), line(0, 0, 1, 1));

        a.setWidth(7f);
        // The new width reaches the feature only through update; 7f is read back as the integer 7.
        manager.update(a);
        assertEquals(7, feature(a).getProperty("line-width").getAsInt());
        b.setWidth(9f);
        // The unknown arc, the Circle and the null are skipped without an exception, and b is
        // still updated.
        manager.update(Arrays.asList(stranger, new Circle(), null, b));
        assertEquals(9, feature(b).getProperty("line-width").getAsInt());
        manager.update(stranger);
        // Updating the unknown arc adds no feature: the source still holds exactly the three
        // created ids, in order.
        assertEquals(Arrays.asList(a.getId(), b.getId(), c.getId()), ids());

        manager.delete(b);
        // Deleting an arc the manager never created changes nothing, as the next check shows.
        manager.delete(stranger);
        assertEquals(Arrays.asList(a.getId(), c.getId()), ids());
        // The mixed list goes through the same skipping as in update; only c is removed.
        manager.delete(Arrays.asList(stranger, new Circle(), null, c));
        assertEquals(Arrays.asList(a.getId()), ids());
    }

    @Test
    public void bindsEachFeaturePropertyOnceUntilTheFlagsAreReset() {
        String[] keys = {"line-color", "line-width", "line-opacity"};
        manager.create(options(120));
        for (String key : keys) {
            // Compared as strings, so two separately built get expressions for the same key count
            // as equal.
            assertEquals(Expression.get(key).toString(), layer.getProperty(key).value.toString());
            // Overwrites each binding with a marker value, to show whether a later create binds
            // the property again.
            layer.setProperties(new PropertyValue<>(key, "caller's"));
        }
        manager.create(options(121));
        for (String key : keys) {
            // The second create keeps the marker values, so each property is bound once until the
            // flags are reset.
            assertEquals("caller's", layer.getProperty(key).value);
        }
        manager.resetPropertyFlags();
        // The expressions come back only after updateSource runs following the reset.
        manager.updateSource();
        for (String key : keys) {
            assertEquals(Expression.get(key).toString(), layer.getProperty(key).value.toString());
        }
    }

    @Test
    public void aDottedArcSetsTheDashForTheWholeLayer() {
        manager.create(options(120).dottedLine(true));
        manager.create(options(121));
        // The dotted first arc sets a dash of {1, 1} on the layer, and the solid arc created
        // afterwards does not clear it.
        assertArrayEquals(new Float[]{1f, 1f}, (Float[]) layer.getProperty("line-dasharray").value);
    }

    @Test
    public void setsAndReadsBackFilterCapTranslateAndMiterLimit() {
        Expression filter = new Expression("==", "kind", "route");
        manager.setFilter(filter);
        manager.setLineCap("round");
        manager.setLineTranslate(new Float[]{3f, 4f});
        manager.setLineMiterLimit(2f);
        // The settings are made before any arc exists, and the getters below are read after the
        // first create.
        manager.create(options(120));

        assertSame(filter, manager.getFilter());
        assertEquals("round", manager.getLineCap());
        assertArrayEquals(new Float[]{3f, 4f}, manager.getLineTranslate());
        assertEquals(2f, manager.getLineMiterLimit(), 0f);
    }

    @Test
    public void arcIsACurveFromStartToEndAndStraightAtRadianZero() {
        Arc arc = manager.create(options(120));
        List<Point> curve = arc.getGeometry().coordinates();
        Point first = curve.get(0), last = curve.get(curve.size() - 1);
        // The curve's first and last points equal the line's endpoints to within 1e-9 degrees.
        assertArrayEquals(new double[]{30, 120, 32, 122},
                new double[]{first.latitude(), first.longitude(), last.latitude(), last.longitude()}, 1e-9);
        PointF start = pixel(first), end = pixel(last);
        double chord = Math.hypot(end.x - start.x, end.y - start.y);
        // The chord is about hypot(45.5, 53) ≈ 70 pixels, so the middle point must lie about 17.5
        // pixels off the straight line, give or take 0.05 pixels.
        assertEquals(0.25 * chord, offChord(start, end, pixel(curve.get(curve.size() / 2))), 0.05);

        arc.setRadian(0f);
        // With radian 0 and a move of zero, every point of the offset geometry must lie on the
        // chord, within 0.05 pixels.
        for (Point p : ((LineString) arc.getOffsetGeometry(map, new MoveDistancesObject(0, 0), 0, 0)).coordinates()) {
            assertEquals(0, offChord(start, end, pixel(p)), 0.05);
        }
    }

    private PointF pixel(Point p) {
        // Uses the camera set in setUp, so the pixels are measured from the map centre at pixel
        // (0, 0).
        return map.pixelForLatLng(new LatLng(p.latitude(), p.longitude()));
    }

    /** Distance of p from the line through a and b, in pixels. */
    private static double offChord(PointF a, PointF b, PointF p) {
        // Cross product of b − a and p − a, divided by the length of b − a; for example, a = (0,
        // 0), b = (10, 0) and p = (5, 3) give |10·3 − 0·5| / 10 = 3.
        return Math.abs((b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x)) / Math.hypot(b.x - a.x, b.y - a.y);
    }
}
