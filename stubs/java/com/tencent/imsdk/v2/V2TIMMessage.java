/** Plain stand-in for the Tencent IM SDK's V2TIMMessage: a sent message's id and receiver. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String msgID;
    private final String userID;

    V2TIMMessage(String msgID, String userID) {
        this.msgID = msgID;
        this.userID = userID;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getUserID() {
        return userID;
    }
}
