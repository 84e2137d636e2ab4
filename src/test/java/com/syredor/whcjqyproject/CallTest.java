/*
 * Drives an incoming call that host.call starts with the INVITE message. The app shows IMActivity
 * with the caller's face, a ring sound and a running camera preview. Answering or rejecting sends
 * an IM message back to the caller, read from the log under the IM tag, whose action code tells
 * which one happened. Answering also opens MeetingMainActivity for the room named in the invite.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.SoundPool;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.syredor.whcjqyproject.activity.IMActivity;
import com.syredor.whcjqyproject.room.ui.MeetingMainActivity;
import com.syredor.whcjqyproject.utils.PlayVoiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Test
    public void anInviteRingsShowsTheCallerAndAcceptingAnswersAndEntersTheRoom() {
        AppHost host = Jobs.loggedIn().call(Jobs.INVITE).await("== IMActivity");
        host.await(screen -> host.<ImageView>find("icon").getDrawable() != null, "the caller's face");
        // The sound pool is a static field of PlayVoiceUtils. It is read by reflection so that
        // Robolectric's shadow can tell whether the ring resource was played.
        SoundPool ring = ReflectionHelpers.getStaticField(PlayVoiceUtils.class, "soundPool");
        assertTrue(shadowOf(ring).wasResourcePlayed(R.raw.ring));
        SurfaceView surface = host.find("sf_camera");
        // The preview is the first callback registered on the surface's holder, and the Camera in
        // its camera field must be previewing.
        Object preview = shadowOf(surface).getFakeSurfaceHolder().getCallbacks().iterator().next();
        assertTrue(shadowOf(ReflectionHelpers.<Camera>getField(preview, "camera")).isPreviewing());

        host.tap("接听");
        // The reply repeats the invite's fields, with the face path made absolute against the
        // server URL and the action set to 2 where the invite had 1.
        assertTrue(Jobs.log("IM"), Jobs.log("IM").contains("to=9001 data={\"from\":\"9001\",\"room_id\":\"8888\",\"faceURL\":\"" + AppHost.server().url() + "/files/face.png\",\"action\":2}"));
        assertEquals(MeetingMainActivity.class, host.top().getClass());
        assertEquals(8888, host.top().getIntent().getIntExtra("roomId", 0));
        assertEquals("1001", host.top().getIntent().getStringExtra("userId"));
        KeyguardManager keyguard = (KeyguardManager) host.top().getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(shadowOf(keyguard.newKeyguardLock("")).isEnabled());
    }

    @Test
    public void backRejectsTheCall() {
        AppHost host = Jobs.loggedIn().call(Jobs.INVITE).await("== IMActivity");
        Activity call = host.top();
        assertEquals(IMActivity.class, call.getClass());
        host.back();
        // A rejection sends the same from and room fields, and its action, checked separately, is
        // 3.
        assertTrue(Jobs.log("IM"), Jobs.log("IM").contains("to=9001 data={\"from\":\"9001\",\"room_id\":\"8888\""));
        assertTrue(Jobs.log("IM").contains("\"action\":3}"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void backClosesACallScreenStartedWithoutAMessage() {
        AppHost host = Jobs.loggedIn();
        // IMActivity is started with a bare intent, without the invite that the call path
        // supplies, and back must still finish it.
        host.top().startActivity(new Intent(host.top(), IMActivity.class));
        // run(50) gives the start time to take effect before the top activity is read.
        host.run(50);
        Activity call = host.top();
        assertEquals(IMActivity.class, call.getClass());
        host.back();
        assertTrue(call.isFinishing());
    }
}
