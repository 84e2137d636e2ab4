/**
 * Plain stand-in for the Tencent TRTC SDK's TRTCCloud (the real one needs Tencent's media server and
 * a camera): logs every request and reports entering and leaving the room; no remote user ever joins.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.function.Consumer;

public class TRTCCloud {
    private static final String TAG = "TRTC";
    private static TRTCCloud instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private boolean inRoom;

    public static TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            Log.i(TAG, "sharedInstance created");
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static void destroySharedInstance() {
        Log.i(TAG, "destroySharedInstance");
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        Log.i(TAG, "setListener " + listener);
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        boolean signed = params.userSig != null && !params.userSig.isEmpty();
        Log.i(TAG, "enterRoom roomId=" + params.roomId + " userId=" + params.userId + " userSig="
                + (signed ? "given" : "empty") + " sdkAppId=" + params.sdkAppId + " scene=" + scene);
        long start = SystemClock.elapsedRealtime();
        inRoom = signed;
        post(l -> {
            if (signed) {
                l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            } else {
                l.onError(-100018, "invalid userSig", null);
                l.onEnterRoom(-100018);
            }
        });
    }

    public void exitRoom() {
        Log.i(TAG, "exitRoom inRoom=" + inRoom);
        inRoom = false;
        post(l -> l.onExitRoom(0));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        Log.i(TAG, "startLocalPreview frontCamera=" + frontCamera + " view=" + view);
    }

    public void stopLocalPreview() {
        Log.i(TAG, "stopLocalPreview");
    }

    public void startLocalAudio(int quality) {
        Log.i(TAG, "startLocalAudio quality=" + quality);
    }

    public void stopLocalAudio() {
        Log.i(TAG, "stopLocalAudio");
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        Log.i(TAG, "startRemoteView userId=" + userId + " streamType=" + streamType + " view=" + view);
    }

    public void stopRemoteView(String userId, int streamType) {
        Log.i(TAG, "stopRemoteView userId=" + userId + " streamType=" + streamType);
    }

    /** Delivers an event on the main thread to the listener set at that time, if any. */
    private void post(Consumer<TRTCCloudListener> event) {
        handler.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }
}
