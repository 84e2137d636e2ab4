/**
 * Small working replacement of the PhotoView API, written for this app: an image view that fits
 * its drawable, zooms by pinch or double tap (1x / 2.5x), pans when zoomed, and reports single
 * taps on the displayed image.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f, DOUBLE_TAP_SCALE = 2.5f;

    /** The user's zoom and pan, applied on top of fitting the image into the view. */
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = scale();
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Panning stops when the finger lifts; unlike the library, there is no fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                zoom.postTranslate(-distanceX, -distanceY);
                update();
                return true;
            }

            // The library steps through three scales, by default 1, 1.75 and 3, and animates each
            // change; here a double tap jumps between two.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale() > 1f) zoom.reset();
                else zoom.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                update();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = displayRect();
                if (photoTapListener != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) { // null while the super constructor sets android:src
            zoom.reset();
            update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Keeps the image covering the view, or centred along an axis where it is smaller, and shows it. */
    private void update() {
        RectF rect = displayRect();
        zoom.postTranslate(correction(rect.left, rect.right, getWidth()), correction(rect.top, rect.bottom, getHeight()));
        setImageMatrix(displayMatrix());
    }

    private static float correction(float start, float end, int size) {
        if (end - start <= size) return (size - start - end) / 2;
        if (start > 0) return -start;
        return end < size ? size - end : 0;
    }

    private float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The drawable's bounds, or the view's when there is no drawable with a size. */
    private RectF sourceRect() {
        Drawable d = getDrawable();
        return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                ? new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight())
                : new RectF(0, 0, getWidth(), getHeight());
    }

    private Matrix displayMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(sourceRect(), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoom);
        return matrix;
    }

    private RectF displayRect() {
        RectF rect = sourceRect();
        displayMatrix().mapRect(rect);
        return rect;
    }
}
