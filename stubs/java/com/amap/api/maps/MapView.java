/**
 * Plain stand-in for the AMap SDK's MapView (the real one renders with a native engine): an empty
 * FrameLayout that owns one AMap and hands it the taps made on it.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static final String TAG = "AMap";
    private final int touchSlop;
    private AMap map;
    private boolean tapping;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only logs, like the other lifecycle methods here; the SDK's MapView uses these calls to
     * create and manage its map.
     */
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "MapView.onCreate savedInstanceState=" + savedInstanceState);
    }

    public void onResume() {
        Log.i(TAG, "MapView.onResume");
    }

    public void onPause() {
        Log.i(TAG, "MapView.onPause");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "MapView.onSaveInstanceState " + outState);
    }

    public void onDestroy() {
        Log.i(TAG, "MapView.onDestroy");
    }

    public AMap getMap() {
        Log.i(TAG, "MapView.getMap");
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Only taps reach the map; the SDK's MapView would also pan and zoom on drags and pinches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tapping = true;
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                tapping &= withinSlop(event);
                return true;
            case MotionEvent.ACTION_UP:
                if (tapping && withinSlop(event) && map != null) {
                    map.onTap(Math.round(event.getX()), Math.round(event.getY()));
                }
                tapping = false;
                return true;
            default:
                tapping = false;
                return true;
        }
    }

    private boolean withinSlop(MotionEvent event) {
        return Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop;
    }
}
