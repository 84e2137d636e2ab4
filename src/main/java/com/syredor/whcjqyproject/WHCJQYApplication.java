/*
 * Keeps app-wide state: the static instance set in onCreate, the login flag, the external files
 * folder, and a lazily loaded user. loginIM passes the user's id and signature to the IM SDK and
 * registers a static listener. On an invite message, that listener starts IMActivity through the
 * stored instance. logoff clears the stored login, removes the listener, logs out of IM and
 * restarts at the login screen. onCreate must have run before getInstance or the listener is used.
 */
package com.syredor.whcjqyproject;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syredor.whcjqyproject.activity.IMActivity;
import com.syredor.whcjqyproject.activity.LoginActivity;
import com.syredor.whcjqyproject.bean.IMMessage;
import com.syredor.whcjqyproject.bean.User;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.debug.GenerateTestUserSig;

import java.nio.charset.StandardCharsets;

import me.xiaopan.android.preference.PreferencesUtils;

public class WHCJQYApplication extends Application {

    /**
     * Read once from the "isLogin" preference in onCreate; logoff resets it to false.
     */
    public static boolean isLogin;
    /**
     * The app's own folder.
     */
    public static String BASEDIR;

    /**
     * Set in onCreate; the static call listener and getInstance both read it.
     */
    private static WHCJQYApplication instance;
    /**
     * Cached user; stays null until setUser or a successful preference read.
     */
    private User user;

    /**
     * Opens the call screen when an IM message invites this user to a video call.
     */
    private static final V2TIMSimpleMsgListener callListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            // The custom data is decoded as UTF-8 JSON.
            String json = new String(customData, StandardCharsets.UTF_8);
            try {
                // Only action 1 (invite) opens the call screen; call and reject messages are
                // ignored here.
                if (new Gson().fromJson(json, IMMessage.class).getAction() == IMMessage.Action_invite) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
                    // Application context, not from an activity. The raw JSON is passed on
                    // unchanged as the "iMMessage" extra.
                    instance.startActivity(new Intent(instance, IMActivity.class)
                            .putExtra("iMMessage", json).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (JsonParseException e) {
                LogUtil.e("IM", "not a call message: " + json);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BASEDIR = getExternalFilesDir(null).getAbsolutePath();
        isLogin = PreferencesUtils.getBoolean(this, "isLogin");
    }

    public static WHCJQYApplication getInstance() {
        return instance;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The logged-in user, read back from the preferences after a restart.
     */
    public User getUserInfo() {
        // If nothing is stored under "userinfo", user stays null, and the next call reads the
        // preferences again.
        if (user == null) {
            user = PreferencesUtils.getObject(this, "userinfo", User.class);
        }
        return user;
    }

    public String getVersionName() throws PackageManager.NameNotFoundException {
        return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    }

    /**
     * Logs in to IM as the logged-in user, with the userSig from the server, and listens for calls.
     */
    public void loginIM() {
        GenerateTestUserSig.userId = getUserInfo().getUser_id();
        // Filled from the user's userSign only while it is null; a value set earlier in the
        // process is kept.
        if (GenerateTestUserSig.SECRETKEY == null) {
            GenerateTestUserSig.SECRETKEY = getUserInfo().getUserSign();
        }
        V2TIMManager.getInstance().login(GenerateTestUserSig.userId, GenerateTestUserSig.SECRETKEY, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i("IM", "login " + GenerateTestUserSig.userId);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.e("IM", "login failed " + code + " " + desc);
            }
        });
        // Removing before adding keeps a single registration, even though MainActivity calls
        // loginIM every time it is created.
        V2TIMManager.getInstance().removeSimpleMsgListener(callListener);
        V2TIMManager.getInstance().addSimpleMsgListener(callListener);
    }

    /**
     * Logs out: forgets the stored login and user, leaves IM and opens the login screen alone.
     */
    public void logoff() {
        PreferencesUtils.remove(this, "isLogin");
        PreferencesUtils.remove(this, "userinfo");
        isLogin = false;
        user = null;
        V2TIMManager.getInstance().removeSimpleMsgListener(callListener);
        // The listener is removed first, so no invite can open the call screen after logout.
        V2TIMManager.getInstance().logout(null);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so LoginActivity becomes its
        // only screen.
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
