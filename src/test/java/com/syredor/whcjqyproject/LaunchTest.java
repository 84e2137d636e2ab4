package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;

import com.syredor.whcjqyproject.activity.LoginActivity;
import com.syredor.whcjqyproject.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashThenLoginThenMain() {
        AppHost host = AppHost.start();
        System.out.println(host.screen());
        host.run(2500);
        System.out.println(host.screen());
        assertEquals(LoginActivity.class, host.top().getClass());
        host.type("et_account", "admin").type("et_pwd", "123456").tap("bt_login");
        host.await("建设单位");
        System.out.println(host.screen() + host.news());
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
