/**
 * Plain stand-in for the Tencent IM SDK's V2TIMManager (the real one talks to Tencent's message
 * server): logs in locally and logs every custom message; a message sent to the logged-in user
 * comes back to the registered listeners, so a run can play the other party.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final String TAG = "IM";
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<V2TIMSimpleMsgListener> listeners = new CopyOnWriteArrayList<>();
    private String loginUser;
    private int nextMsgId = 1;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        Log.i(TAG, "login userID=" + userID + " userSig=" + (userSig == null || userSig.isEmpty() ? "empty" : "given"));
        loginUser = userID;
        handler.post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        Log.i(TAG, "logout userID=" + loginUser);
        loginUser = null;
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    public String getLoginUser() {
        Log.i(TAG, "getLoginUser -> " + loginUser);
        return loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        Log.i(TAG, "addSimpleMsgListener " + listener);
        listeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        Log.i(TAG, "removeSimpleMsgListener " + listener);
        listeners.remove(listener);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        String msgID = "msg-" + nextMsgId++;
        Log.i(TAG, "sendC2CCustomMessage id=" + msgID + " to=" + userID + " data="
                + new String(customData, StandardCharsets.UTF_8));
        String sender = loginUser;
        if (sender == null) {
            Log.i(TAG, "sendC2CCustomMessage id=" + msgID + " failed: not logged in");
            if (callback != null) {
                handler.post(() -> callback.onError(6014, "not logged in"));
            }
            return msgID;
        }
        if (callback != null) {
            V2TIMMessage message = new V2TIMMessage(msgID, userID);
            handler.post(() -> callback.onSuccess(message));
        }
        if (userID.equals(sender)) {
            handler.post(() -> {
                Log.i(TAG, "deliver id=" + msgID + " to " + listeners.size() + " listener(s)");
                for (V2TIMSimpleMsgListener listener : listeners) {
                    listener.onRecvC2CCustomMessage(msgID, new V2TIMUserInfo(sender), customData);
                }
            });
        }
        return msgID;
    }
}
