/*
 * Drives the settings screen through AppHost. Each test starts logged in and waits for
 * SettingActivity. The tests cover the nickname and cache clearing, a version check against a
 * version code changed on the shared stub server, and logging out.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.syredor.whcjqyproject.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import apphost.AppHost;
import me.xiaopan.android.preference.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static AppHost settings() {
        // screen() begins with "== " and the top activity's simple name, so this waits up to 50 s
        // of app time for SettingActivity.
        return Jobs.loggedIn().tap("设置").await("== SettingActivity");
    }

    @Test
    public void showsTheNickNameAndClearsTheCache() throws IOException {
        AppHost host = settings();
        assertTrue(host.screen().contains("王建华"));
        // One file goes in the app's base directory and one in the cache directory, 4096 bytes
        // each, so clearing has something to delete in both places.
        File[] planted = {new File(WHCJQYApplication.BASEDIR, "old/a.bin"), new File(host.top().getCacheDir(), "b.bin")};
        for (File file : planted) {
            // The old/ folder may not exist yet, and FileOutputStream fails when the parent
            // directory is missing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[4096]);
            }
        }
        host.tap("清除缓存").awaitToast("缓存清除完毕");
        // screen() puts each text on its own line, so the line right after the label must read 0B.
        assertTrue(host.screen().contains("清除缓存\n0B\n"));
        assertFalse(planted[0].exists() || planted[1].exists());
    }

    @Test
    public void theVersionCheckSaysUpToDateOrOffersTheNewerOne() {
        AppHost host = settings();
        host.tap("版本更新").awaitToast("已是最新版本");
        // The server is started once and kept static, so this change would reach later tests if
        // the finally block did not put 1 back.
        JsonObject version = AppHost.server().data.getAsJsonObject("version");
        version.addProperty("versionCode", 2);
        try {
            host.tap("版本更新").await("发现新版本V");
            host.tap("确定").awaitToast("开始下载新版本");
        } finally {
            version.addProperty("versionCode", 1);
        }
        DownloadManager downloads = (DownloadManager) host.top().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request must have reached the DownloadManager.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void logOutAfterConfirmingReturnsToLoginForGood() {
        AppHost host = settings();
        host.tap("退出登录").await("退出系统, 是否继续?").tap("确定");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertFalse(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "isLogin"));
        assertNull(WHCJQYApplication.getInstance().getUserInfo());
        AppHost.start().run(2500);
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
