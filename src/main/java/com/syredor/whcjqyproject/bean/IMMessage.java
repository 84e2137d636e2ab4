package com.syredor.whcjqyproject.bean;

/**
 * The JSON of a video-call IM custom message: who calls (from), the room and the caller's face;
 * action says whether it invites, accepts (call) or rejects.
 */
public class IMMessage {

    public static final int Action_invite = 1;
    public static final int Action_call = 2;
    public static final int Action_reject = 3;

    private String from;
    private String room_id;
    private String faceURL;
    private int action;

    public String getFrom() {
        return from;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getFaceURL() {
        return faceURL;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "IMMessage{from=" + from + ", room_id=" + room_id + ", action=" + action + "}";
    }
}
