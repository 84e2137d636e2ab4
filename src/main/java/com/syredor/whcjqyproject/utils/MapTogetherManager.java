/*
 * Groups map markers that lie close on screen into cluster markers, and adds one counted marker
 * per group to the map. Positions are projected with the map's current projection, so the grouping
 * depends on the zoom at call time. One shared instance keeps the context and map passed on its
 * first creation.
 */
package com.syredor.whcjqyproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Clusters markers: those that lie close together on screen at the current zoom become one
 * marker, at their centre, showing how many they are.
 */
public class MapTogetherManager {

    /**
     * Markers nearer than this (dp) to a cluster's first marker join the cluster.
     */
    private static final int CLUSTER_DP = 60;

    /**
     * Public and static, set once. Later getInstance calls return it and ignore their context and
     * map, even when these differ from the first ones.
     */
    public static MapTogetherManager instance;

    private final Context context;
    private final AMap aMap;

    private MapTogetherManager(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
    }

    public static MapTogetherManager getInstance(Context context, AMap aMap) {
        if (instance == null) {
            instance = new MapTogetherManager(context, aMap);
        }
        return instance;
    }

    public void onMapLoadedUpdateMarker(Map<String, Marker> markers) {
        Projection projection = aMap.getProjection();
        // The dp threshold becomes pixels: with density 2.0, markers within 120 px of a cluster's
        // first marker join that cluster.
        float radius = CLUSTER_DP * context.getResources().getDisplayMetrics().density;
        List<Point> centres = new ArrayList<>();
        List<List<Marker>> clusters = new ArrayList<>();
        for (Marker marker : markers.values()) {
            Point point = projection.toScreenLocation(marker.getPosition());
            int i = 0;
            // Finds the first cluster whose first marker lies within the radius. The result
            // depends on the order the map yields markers in: with a point 100 px from cluster 0
            // and 130 px from cluster 1, at radius 120 it joins cluster 0.
            while (i < centres.size() && Math.hypot(centres.get(i).x - point.x, centres.get(i).y - point.y) > radius) {
                i++;
            }
            if (i == centres.size()) {
                // The first marker of a cluster stays its reference point; later members never
                // move it.
                centres.add(point);
                clusters.add(new ArrayList<>());
            }
            clusters.get(i).add(marker);
        }
        for (List<Marker> cluster : clusters) {
            double lat = 0, lng = 0;
            for (Marker marker : cluster) {
                // The plain average of latitudes and longitudes: markers at 30.0 and 30.2 latitude
                // give a cluster centred at 30.1.
                lat += marker.getPosition().latitude;
                lng += marker.getPosition().longitude;
            }
            // Each icon is a TextView with the member count on a blue background, turned into a
            // bitmap. A single marker also becomes a cluster of 1.
            TextView count = new TextView(context);
            count.setText(String.valueOf(cluster.size()));
            count.setTextColor(Color.WHITE);
            count.setGravity(Gravity.CENTER);
            count.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
            count.setPadding(24, 12, 24, 12);
            // Only adds markers; the markers passed in, and cluster markers from earlier calls,
            // are not removed here.
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat / cluster.size(), lng / cluster.size()))
                    .title(String.valueOf(cluster.size()))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(count)));
        }
    }
}
