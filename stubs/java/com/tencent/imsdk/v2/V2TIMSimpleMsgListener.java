/** Plain stand-in for the Tencent IM SDK's V2TIMSimpleMsgListener: receives one-to-one custom messages. */
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }
}
