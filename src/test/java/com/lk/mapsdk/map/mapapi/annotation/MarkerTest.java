/*
 * Tests a Marker without a map. Text and icon rotations are wrapped into 0 to 360, and a text
 * opacity outside 0 to 1 becomes 1. A null position or icon is refused. The associated info window
 * takes one of two paths: with a listener, showing and removing it are reported and the window
 * counts as enabled; without one, the window is only stored, and the update methods change that
 * same object.
 */
package com.lk.mapsdk.map.mapapi.annotation;

import static org.junit.Assert.*;

import com.lk.mapsdk.base.mapapi.model.LatLng;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptor;
import com.lk.mapsdk.map.mapapi.annotation.util.BitmapDescriptorFactory;
import com.lk.mapsdk.map.mapapi.map.LKMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarkerTest {
    /**
     * A descriptor from a resource id; the tests compare descriptors only by identity.
     */
    private final BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(1);

    @Test
    public void wrapsRotationsAndReplacesTextOpacityOutsideZeroToOne() {
        Marker marker = new Marker();
        // Rotations are wrapped: 725 − 2·360 = 5, −30 + 360 = 330, −400 + 720 = 320, and 720
        // becomes 0, so 360 itself is never kept.
        marker.setTextRotate(725f);
        assertEquals(5f, marker.getTextRotate(), 1e-4f);
        marker.setTextRotate(-30f);
        assertEquals(330f, marker.getTextRotate(), 1e-4f);
        marker.setIconRotate(-400f);
        assertEquals(320f, marker.getIconRotate(), 1e-4f);
        marker.setIconRotate(720f);
        assertEquals(0f, marker.getIconRotate(), 1e-4f);

        marker.setTextOpacity(1.5f);
        assertEquals(1f, marker.getTextOpacity(), 0f);
        // An out-of-range opacity becomes 1 even below the range: −0.2 gives 1, not 0.
        marker.setTextOpacity(-0.2f);
        assertEquals(1f, marker.getTextOpacity(), 0f);
        marker.setTextOpacity(0.4f);
        assertEquals(0.4f, marker.getTextOpacity(), 0f);
    }

    @Test
    public void rejectsNullPositionAndIcon() {
        Marker marker = new Marker();
        // Both setters throw IllegalArgumentException for null instead of storing it.
        assertThrows(IllegalArgumentException.class, () -> marker.setPosition(null));
        assertThrows(IllegalArgumentException.class, () -> marker.setIcon(null));
    }

    @Test
    public void infoWindowWithAListenerIsAnnouncedEnabledAndRemoved() {
        List<String> events = new ArrayList<>();
        List<InfoWindow> windows = new ArrayList<>();
        Marker marker = new Marker();
        marker.setPosition(new LatLng(30, 120));
        // The listener records each call and the window it receives, so the order of calls and the
        // identity of the window can be checked.
        marker.setInfoWindowListener(new LKMap.OnInfoWindowListener() {
            @Override
            public void onInfoWindowUpdate(InfoWindow infoWindow) {
                events.add("update");
                windows.add(infoWindow);
            }

            @Override
            public void onInfoWindowRemove(InfoWindow infoWindow) {
                events.add("remove");
                windows.add(infoWindow);
            }
        });

        // The window gets the icon, x offset 5 and y offset −40, and takes its position from the
        // marker.
        marker.showAssociatedInfoWindow(icon, 5, -40, null, null);
        InfoWindow shown = windows.get(0);
        assertTrue(marker.isAssociatedInfoWindowEnabled());
        assertSame(icon, shown.icon);
        assertEquals(30, shown.position.latitude, 0);
        assertEquals(120, shown.position.longitude, 0);
        assertEquals(5, shown.xOffset);
        assertEquals(-40, shown.yOffset);

        marker.removeAssociatedInfoWindow();
        // Exactly one update, then one remove, and the remove receives the same window object that
        // was shown.
        assertEquals(List.of("update", "remove"), events);
        assertSame(shown, windows.get(1));
        assertFalse(marker.isAssociatedInfoWindowEnabled());
    }

    @Test
    public void infoWindowWithoutAListenerIsOnlyStoredAndTheUpdatesActOnIt() {
        Marker marker = new Marker();
        marker.setPosition(new LatLng(30, 120));
        marker.showAssociatedInfoWindow(icon, 5, -40, null, null);
        InfoWindow window = marker.getAssociatedInfoWindow();
        // Without a listener the window is stored but not counted as enabled.
        assertFalse(marker.isAssociatedInfoWindowEnabled());

        BitmapDescriptor other = BitmapDescriptorFactory.fromResource(2);
        LatLng moved = new LatLng(31, 121);
        marker.updateAssociatedInfoWindowIcon(other);
        marker.updateAssociatedInfoWindowPosition(moved);
        marker.updateAssociatedInfoWindowXOffset(7);
        marker.updateAssociatedInfoWindowYOffset(-9);
        // Without a listener, removing keeps the stored window, so the checks below still see it.
        marker.removeAssociatedInfoWindow();

        assertSame(window, marker.getAssociatedInfoWindow());
        assertSame(other, window.icon);
        // The position object passed to the update is the one the window holds, not a copy.
        assertSame(moved, window.position);
        assertEquals(7, window.xOffset);
        assertEquals(-9, window.yOffset);
    }
}
