/*
 * Checks MapTogetherManager's clustering. Markers that lie close on screen at the current zoom
 * become one marker titled with their count and placed at their mean position. A marker with no
 * neighbour becomes a cluster of 1.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.syredor.whcjqyproject.utils.MapTogetherManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapTogetherManagerTest {

    @Test
    public void markersCloseOnScreenBecomeOneMarkerWithTheirCount() {
        AMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.55, 114.25), 12));
        Map<String, Marker> markers = new LinkedHashMap<>();
        markers.put("a", map.addMarker(new MarkerOptions().position(new LatLng(30.5928, 114.3055))));
        markers.put("b", map.addMarker(new MarkerOptions().position(new LatLng(30.5956, 114.3031))));
        // At zoom 12, c lies far enough from a and b to stay apart.
        markers.put("c", map.addMarker(new MarkerOptions().position(new LatLng(30.50, 114.20))));
        // clear removes the original markers from the map, so only the markers the manager adds
        // are counted.
        map.clear();
        // Resetting the singleton stops a manager left over from another test, bound to another
        // map, from being reused.
        MapTogetherManager.instance = null;
        MapTogetherManager.getInstance(RuntimeEnvironment.getApplication(), map).onMapLoadedUpdateMarker(markers);
        List<Marker> shown = map.getMapScreenMarkers();
        assertEquals(2, shown.size());
        assertEquals("2", shown.get(0).getTitle());
        // (30.5928 + 30.5956) / 2 = 30.5942, which is the mean latitude of a and b.
        assertEquals(30.5942, shown.get(0).getPosition().latitude, 1e-9);
        assertEquals("1", shown.get(1).getTitle());
    }
}
