/*
 * Walks through the login form's checks in order: empty account, empty password, and then a wrong
 * password refused by the server. Each gets its own toast, and none saves a login. The right
 * password opens MainActivity and stores isLogin and the user object in preferences.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syredor.whcjqyproject.activity.LoginActivity;
import com.syredor.whcjqyproject.activity.MainActivity;
import com.syredor.whcjqyproject.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import me.xiaopan.android.preference.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void warnsOnEmptyFieldsShowsTheRefusalThenLogsIn() {
        AppHost host = AppHost.start();
        // Lets the splash time pass so that the login screen is on top.
        host.run(2500);
        host.tap("bt_login").awaitToast("账号不能为空");
        host.type("et_account", "admin").tap("bt_login").awaitToast("密码不能为空");
        host.type("et_pwd", "12345").tap("bt_login").awaitToast("账号或密码错误");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertFalse(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "isLogin"));

        // type replaces the field's text, so the password is now 123456 rather than the earlier
        // 12345 with more digits appended.
        host.type("et_pwd", "123456").tap("bt_login").await("== MainActivity");
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "isLogin"));
        // The stored user is read back as a User to check both the user id and the company id.
        User stored = PreferencesUtils.getObject(RuntimeEnvironment.getApplication(), "userinfo", User.class);
        assertEquals("1001", stored.getUser_id());
        assertEquals("2001", stored.getComInfo().getId());
    }
}
