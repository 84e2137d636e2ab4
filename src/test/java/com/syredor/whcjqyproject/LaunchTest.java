/*
 * Checks the start-up path. The splash screen is still shown after 1.5 seconds and has given way
 * to login by 2.5 seconds. A start after an earlier login goes straight to MainActivity,
 * refreshing the stored user signature and logging user 1001 into IM.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syredor.whcjqyproject.activity.LoginActivity;
import com.syredor.whcjqyproject.activity.MainActivity;
import com.syredor.whcjqyproject.activity.StartActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.debug.GenerateTestUserSig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashThenLogin() {
        AppHost host = AppHost.start();
        assertEquals(StartActivity.class, host.top().getClass());
        // Across the two runs, the switch must happen after 1500 ms and no later than 2500 ms.
        host.run(1500);
        assertEquals(StartActivity.class, host.top().getClass());
        host.run(1000);
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    @Test
    public void loggedInStartRefreshesTheUserSigThenOpensMain() {
        Jobs.loggedIn();
        // This is a second start, and the login saved by the first one carries over.
        AppHost host = AppHost.start();
        host.await("== MainActivity");
        assertEquals(MainActivity.class, host.top().getClass());
        String stored = WHCJQYApplication.getInstance().getUserInfo().getUserSign();
        assertEquals(stored, GenerateTestUserSig.SECRETKEY);
        // The signature must consist of letters, digits, +, / or =, followed by a dot and digits.
        assertTrue(stored.matches("[A-Za-z0-9+/=]+\\.\\d+"));
        assertEquals("1001", V2TIMManager.getInstance().getLoginUser());
    }
}
