/*
 * Opens the project's map from its address. The camera starts at zoom 13 over the project with one
 * titled marker. Zooming out to 8 turns that marker into a cluster titled with its count, and
 * tapping the cluster zooms to 10 and brings the single marker back.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void centresOnTheProjectClustersWhenZoomedOutAndATapZoomsBackIn() {
        AppHost host = Jobs.project().tap("address");
        AMap map = host.<MapView>find("map").getMap();
        assertEquals(13, map.getCameraPosition().zoom, 0);
        assertEquals(30.5928, map.getCameraPosition().target.latitude, 1e-9);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("地址:湖北省武汉市江岸区解放大道1658号", markers.get(0).getTitle());
        assertEquals(114.3055, markers.get(0).getPosition().longitude, 1e-9);

        host.zoom(8);
        // A cluster holding one marker is titled 1.
        assertEquals("1", map.getMapScreenMarkers().get(0).getTitle());

        // run(1500) gives the camera move time to finish before the camera is read.
        host.tapMarker().run(1500);
        assertEquals(10, map.getCameraPosition().zoom, 0);
        assertEquals("地址:湖北省武汉市江岸区解放大道1658号", map.getMapScreenMarkers().get(0).getTitle());
    }
}
