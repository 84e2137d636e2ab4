/** Plain stand-in for the Tencent TRTC SDK's TRTCCloudListener: room and media events, all empty by default. */
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }
}
