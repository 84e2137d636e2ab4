/**
 * Plain stand-in for the AMap SDK's AMap (the real one drives a native map engine): keeps the camera
 * and the markers, and turns taps on its MapView into marker or map clicks.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private static final String TAG = "AMap";

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9, 116.4), 10, 0, 0);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        Log.i(TAG, "setOnMapClickListener " + listener);
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        Log.i(TAG, "setOnMarkerClickListener " + listener);
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        Log.i(TAG, "setOnCameraChangeListener " + listener);
        cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        Log.i(TAG, "moveCamera -> " + camera);
        CameraPosition position = camera;
        handler.post(() -> notifyCameraChange(position));
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        Log.i(TAG, "animateCamera durationMs=" + durationMs + " callback=" + callback);
        // In this stub the camera jumps once the duration is over and onCancel is never called,
        // whereas the SDK moves the camera gradually.
        handler.postDelayed(() -> {
            camera = update.applyTo(camera);
            Log.i(TAG, "animateCamera finished -> " + camera);
            notifyCameraChange(camera);
            if (callback != null) {
                callback.onFinish();
            }
        }, durationMs);
    }

    public CameraPosition getCameraPosition() {
        Log.i(TAG, "getCameraPosition -> " + camera);
        return camera;
    }

    public void clear() {
        Log.i(TAG, "clear (" + markers.size() + " markers)");
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Log.i(TAG, "addMarker title=" + options.getTitle() + " position=" + options.getPosition()
                + " snippet=" + options.getSnippet() + " anchor=(" + options.getAnchorU() + ", "
                + options.getAnchorV() + ") icon=" + (options.getIcon() == null ? "none"
                : options.getIcon().getWidth() + "x" + options.getIcon().getHeight()));
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Projection getProjection() {
        Log.i(TAG, "getProjection at " + camera + " view=" + view.getWidth() + "x" + view.getHeight());
        return new Projection(view, camera);
    }

    /**
     * Returns every added marker, even those outside the view, whereas the SDK gives only the
     * markers in the visible map area.
     */
    public List<Marker> getMapScreenMarkers() {
        Log.i(TAG, "getMapScreenMarkers -> " + markers.size());
        return new ArrayList<>(markers);
    }

    /** Called by MapView for a tap at view pixel (x, y). */
    void onTap(int x, int y) {
        handler.post(() -> {
            Projection projection = new Projection(view, camera);
            Marker hit = null;
            for (int i = markers.size() - 1; i >= 0 && hit == null; i--) {
                if (contains(projection, markers.get(i), x, y)) {
                    hit = markers.get(i);
                }
            }
            Log.i(TAG, "tap (" + x + ", " + y + ") -> " + (hit == null ? "map" : "marker title=" + hit.getTitle()));
            if (hit != null && markerClickListener != null && markerClickListener.onMarkerClick(hit)) {
                return;
            }
            if (mapClickListener != null) {
                mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
            }
        });
    }

    private static boolean contains(Projection projection, Marker marker, int x, int y) {
        Point point = projection.toScreenLocation(marker.getPosition());
        BitmapDescriptor icon = marker.getIcon();
        int width = icon == null ? 40 : icon.getWidth();
        int height = icon == null ? 40 : icon.getHeight();
        float left = point.x - marker.getAnchorU() * width;
        float top = point.y - marker.getAnchorV() * height;
        return x >= left && x < left + width && y >= top && y < top + height;
    }

    private void notifyCameraChange(CameraPosition position) {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }
}
