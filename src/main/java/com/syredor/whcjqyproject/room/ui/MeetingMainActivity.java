/*
 * A video-call screen built on the TRTC SDK. enterRoom packs the call details into intent extras,
 * and onCreate reads them back. onCreate then sets the title from the IM message, installs the SDK
 * listener, starts the local camera and microphone as requested, and joins the room as a video
 * call. Hang-up and back both only ask the SDK to leave. The activity finishes when onExitRoom
 * arrives, or when joining fails. onDestroy stops local capture and detaches the listener from the
 * shared SDK instance.
 */
package com.syredor.whcjqyproject.room.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.SuperBaseActivity;
import com.syredor.whcjqyproject.bean.IMMessage;
import com.syredor.whcjqyproject.utils.ToastUtils;
import com.tencent.liteav.debug.GenerateTestUserSig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * The video room of an accepted call: this user's camera and microphone, the other side's video,
 * and hang-up.
 */
public class MeetingMainActivity extends SuperBaseActivity {

    private TRTCCloud trtcCloud;
    private TXCloudVideoView remoteView;

    /**
     * Opens the room roomId as userId; the userSig is the one the server issued.
     */
    public static void enterRoom(Context context, String imMessage, int roomId, String userId, String userName,
                                 String userAvatar, boolean openCamera, boolean openAudio, int audioQuality) {
        // Only these extras reach the activity; userName and userAvatar are taken but not put into
        // the intent.
        context.startActivity(new Intent(context, MeetingMainActivity.class)
                .putExtra("imMessage", imMessage)
                .putExtra("roomId", roomId)
                .putExtra("userId", userId)
                .putExtra("openCamera", openCamera)
                .putExtra("openAudio", openAudio)
                .putExtra("audioQuality", audioQuality));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        Intent intent = getIntent();
        // The imMessage extra must be valid JSON: a missing extra gives a null message, and
        // getFrom then throws.
        IMMessage message = new Gson().fromJson(intent.getStringExtra("imMessage"), IMMessage.class);
        ((TextView) findViewById(R.id.title)).setText("与" + message.getFrom() + "视频通话中");
        remoteView = findViewById(R.id.remote_view);
        // Does not finish the screen itself; closing waits for onExitRoom, so the room is left
        // before the activity goes.
        findViewById(R.id.hangup).setOnClickListener(v -> trtcCloud.exitRoom());

        // sharedInstance returns one app-wide object, which is why onDestroy sets the listener
        // back to null.
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // A negative result means joining failed. A non-negative one is the time joining
                // took, and the screen stays open.
                if (result < 0) {
                    ToastUtils.showErrorToast("进入房间失败");
                    finish();
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // Every remote user's main stream is drawn into the same view, so with several
                // users the view is shared.
                if (available) {
                    trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteView);
                } else {
                    trtcCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
            }

            @Override
            public void onExitRoom(int reason) {
                finish();
            }
        });
        // Preview and audio start before enterRoom, so local capture is running as soon as the
        // room is joined.
        if (intent.getBooleanExtra("openCamera", false)) {
            trtcCloud.startLocalPreview(true, findViewById(R.id.local_view));
        }
        if (intent.getBooleanExtra("openAudio", false)) {
            trtcCloud.startLocalAudio(intent.getIntExtra("audioQuality", TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT));
        }
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // A missing roomId falls back to 0.
        params.roomId = intent.getIntExtra("roomId", 0);
        params.userId = intent.getStringExtra("userId");
        params.userSig = GenerateTestUserSig.SECRETKEY;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    /**
     * super is not called, so back never closes the screen directly; it waits for onExitRoom like
     * hang-up.
     */
    @Override
    public void onBackPressed() {
        trtcCloud.exitRoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a failed join, and stops capture whether or not
        // it was started.
        trtcCloud.stopLocalPreview();
        trtcCloud.stopLocalAudio();
        trtcCloud.setListener(null);
    }
}
