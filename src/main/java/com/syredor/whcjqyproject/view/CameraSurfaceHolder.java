/*
 * Ties a camera to a SurfaceView's lifecycle. It registers itself as the surface's callback. It
 * opens and starts the camera when the surface is created, and stops and releases it when the
 * surface is destroyed. The open camera is the one piece of state, and the callbacks rely on being
 * called in that order.
 */
package com.syredor.whcjqyproject.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.syredor.whcjqyproject.utils.LogUtil;

import java.io.IOException;

/**
 * Shows the front camera's preview (the back one where there is no front one) on a SurfaceView
 * while its surface exists.
 */
public class CameraSurfaceHolder implements SurfaceHolder.Callback {

    private Camera camera;

    /**
     * Only registers the callback; the camera opens later, when the surface exists. The context is
     * not used.
     */
    public void setCameraSurfaceHolder(Context context, SurfaceView surfaceView) {
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Keeps overwriting id, so on devices with several front cameras the last one found wins.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
            }
        }
        try {
            camera = Camera.open(id);
            // Rotation is fixed at 90 degrees whatever the device orientation or camera mounting.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("camera", "preview failed: " + e);
            // Releases a camera that opened before the failure, so it is not left held.
            surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check makes a second call, after the failure path or the real destroy, do
        // nothing.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
