/**
 * Plain stand-in for the AMap SDK's Projection: converts between coordinates and MapView pixels with
 * Web Mercator at the camera's zoom (world size 256 * 2^zoom dp, camera target at the view's centre;
 * tilt and bearing are ignored).
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final View view;
    private final CameraPosition camera;
    private final double worldSize;

    Projection(View view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
        worldSize = 256 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point(
                (int) Math.round(worldX(latLng) - worldX(camera.target) + view.getWidth() / 2.0),
                (int) Math.round(worldY(latLng) - worldY(camera.target) + view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - view.getWidth() / 2.0 + worldX(camera.target);
        double y = point.y - view.getHeight() / 2.0 + worldY(camera.target);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, x / worldSize * 360 - 180);
    }

    private double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360 * worldSize;
    }

    private double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
