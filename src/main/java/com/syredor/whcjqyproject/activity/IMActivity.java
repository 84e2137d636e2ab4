/*
 * Shows an incoming video call above the lock screen. JSON from the iMMessage extra is parsed into
 * an IMMessage whose face image fills icon, while a sound plays and a camera preview runs if a
 * camera exists. Accept wakes the screen, sends the message back to getFrom() with the call action
 * and enters the meeting room. Reject or back sends it back with the reject action. Every path
 * finishes the activity, and onDestroy stops the sound and undoes the wake lock and keyguard
 * change.
 */
package com.syredor.whcjqyproject.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.liteav.debug.GenerateTestUserSig;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.SuperBaseActivity;
import com.syredor.whcjqyproject.bean.IMMessage;
import com.syredor.whcjqyproject.room.ui.MeetingMainActivity;
import com.syredor.whcjqyproject.service.SendMessage;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.PlayVoiceUtils;
import com.syredor.whcjqyproject.utils.ToastUtils;
import com.syredor.whcjqyproject.utils.Tools;
import com.syredor.whcjqyproject.view.CameraSurfaceHolder;

public class IMActivity extends SuperBaseActivity {
    public IMActivity mcontext;
    Button btLogin;
    ImageView icon;
    Button btCancel;
    SurfaceView sfCamera;
    /**
     * Stays null when the extra is missing or empty, which the reject and back paths check for.
     */
    private IMMessage iMMessage;
    private PowerManager.WakeLock mWakelock;
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and flags are set before super.onCreate and setContentView, since
        // features must be requested before content is added. This lets the window turn the screen
        // on and show above the lock screen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_im);
        ButterKnife.bind(this);
        mcontext = this;
        if (checkCameraHardware(IMActivity.this)) {
            CameraSurfaceHolder cameraSurfaceHolder = new CameraSurfaceHolder();
            cameraSurfaceHolder.setCameraSurfaceHolder(mcontext, sfCamera);
        }
        String iMMessage_str = getIntent().getStringExtra("iMMessage");
        if (!Tools.isNull(iMMessage_str)) {
            iMMessage = new Gson().fromJson(iMMessage_str, IMMessage.class);
            Glide.with(mcontext).load(iMMessage.getFaceURL()).into(icon);
        }
        LogUtil.i("test", "iMMessage" + iMMessage);

        PlayVoiceUtils.playSound(1, 100);
    }

    public void onViewClicked(View view) {
        if (Tools.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.bt_login:
                try {
                    PlayVoiceUtils.stopSound();
                    acquireWakeLock();
                    iMMessage.setAction(iMMessage.Action_call);
                    SendMessage.sendMessage(new Gson().toJson(iMMessage), iMMessage.getFrom());
                    // The room id is turned to text and parsed, so 1234 becomes 1234, while a null
                    // id becomes the text null and throws NumberFormatException, caught below. The
                    // user id is the one LoginActivity stored in GenerateTestUserSig.
                    MeetingMainActivity.enterRoom(this, new Gson().toJson(iMMessage),
                            Integer.parseInt(iMMessage.getRoom_id() + ""),
                            GenerateTestUserSig.userId,
                            "",
                            "",
                            true,
                            true,
                            2
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches failures from any step above, including a null iMMessage. Steps
                    // before the failure have already run, and finish still follows.
                    ToastUtils.showErrorToast("参数格式错误");
                }
                finish();
                break;
            case R.id.bt_cancel:
                PlayVoiceUtils.stopSound();
                if (iMMessage != null) {
                    cancel();
                } else {
                    ToastUtils.showErrorToast("参数错误");
                }

                break;
        }
    }

    private void cancel() {
        // Only the message's action changes before the same object is sent back to its sender.
        iMMessage.setAction(iMMessage.Action_reject);
        SendMessage.sendMessage(new Gson().toJson(iMMessage), iMMessage.getFrom());
        finish();
    }

    @Override
    public void onBackPressed() {
        Log.i("test","onBackPressed");
        if (iMMessage != null) {
            cancel();
        } else {
            finish();
        }
    }

    /**
     * 检测是否有相机
     */
    @SuppressLint("WrongConstant")
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
            return true;
        else
            return false;
    }

    /**
     * 唤醒屏幕
     */
    private void acquireWakeLock() {
        // The lock is tagged with the class name and held with no timeout, so the screen stays on,
        // and the keyguard disabled, until releaseWakeLock runs from onDestroy.
        mWakelock = ((PowerManager) (getSystemService(POWER_SERVICE)))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass()
                        .getCanonicalName());
        mWakelock.acquire();
        Log.i("test", "唤醒屏幕 解锁");
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("");
        keyguardLock.disableKeyguard();
    }


    private void releaseWakeLock() {
        // The null and isHeld checks make this a no-op when accept was never pressed, as on the
        // reject path. Nulling the fields makes a second call do nothing.
        if (mWakelock != null && mWakelock.isHeld()) {
            mWakelock.release();
            mWakelock = null;
        }
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the sound whenever the screen leaves the foreground, not only on accept or reject.
        PlayVoiceUtils.stopSound();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayVoiceUtils.stopSound();
        releaseWakeLock();
    }
}
