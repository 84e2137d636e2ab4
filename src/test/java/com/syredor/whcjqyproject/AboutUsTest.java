/*
 * Opens Settings and then About us after logging in, and checks that the screen shows the version
 * label followed by V1.0.0.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTheManifestsVersionName() {
        AppHost host = Jobs.loggedIn().tap("设置").tap("关于我们");
        // The screen text is the failure message, so a failure shows what was rendered.
        assertTrue(host.screen(), host.screen().contains("版本号\nV1.0.0\n"));
    }
}
