/*
 * Checks what the meeting screen asks of TRTCCloud, read back from the log under the TRTC tag.
 * Answering a call enters room 8888 as user 1001 and starts the camera and microphone. A remote
 * user's video gets a view, and hanging up leaves the room and closes the screen. Entering with
 * both boolean flags false starts neither the camera nor the audio.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syredor.whcjqyproject.room.ui.MeetingMainActivity;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    @Test
    public void entersTheRoomShowsTheOtherSideAndLeavesOnHangUp() {
        AppHost host = Jobs.loggedIn().call(Jobs.INVITE).await("== IMActivity").tap("接听");
        Activity meeting = host.top();
        String log = Jobs.log("TRTC");
        assertTrue(log, log.contains("enterRoom roomId=8888 userId=1001 userSig=given"));
        assertTrue(log.contains("startLocalPreview frontCamera=true"));
        assertTrue(log.contains("startLocalAudio quality=2"));

        // The listener that the screen registered is read from the cloud instance by reflection,
        // so the test can fire a remote user's video event itself.
        TRTCCloudListener listener = ReflectionHelpers.getField(TRTCCloud.sharedInstance(meeting), "listener");
        listener.onUserVideoAvailable("9001", true);
        assertTrue(Jobs.log("TRTC").contains("startRemoteView userId=9001"));

        host.tap("挂断");
        assertTrue(Jobs.log("TRTC").contains("exitRoom inRoom=true"));
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void cameraAndMicrophoneOnlyWhenAsked() {
        AppHost host = Jobs.loggedIn();
        // Enters room 7 with both boolean flags false. The log must show the room being entered
        // but no local preview or audio.
        MeetingMainActivity.enterRoom(host.top(), Jobs.INVITE, 7, "1001", "", "", false, false, 2);
        host.await("== MeetingMainActivity");
        String log = Jobs.log("TRTC");
        assertTrue(log, log.contains("enterRoom roomId=7"));
        assertFalse(log.contains("startLocalPreview"));
        assertFalse(log.contains("startLocalAudio"));
    }
}
