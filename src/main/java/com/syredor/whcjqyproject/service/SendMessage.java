/*
 * Sends a JSON text to one IM user as a custom peer-to-peer message through the IM SDK. The send
 * is asynchronous, and its outcome is only logged. The caller gets no result back.
 */
package com.syredor.whcjqyproject.service;

import com.syredor.whcjqyproject.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;

public class SendMessage {

    /**
     * Sends the JSON to that IM user as a custom message.
     */
    public static void sendMessage(String json, String to) {
        // The text goes as its UTF-8 bytes, so the receiver must decode them as UTF-8. A null json
        // throws here.
        V2TIMManager.getInstance().sendC2CCustomMessage(json.getBytes(StandardCharsets.UTF_8), to, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                LogUtil.i("IM", "sent to " + to + ": " + json);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.e("IM", "send to " + to + " failed " + code + " " + desc);
            }
        });
    }
}
