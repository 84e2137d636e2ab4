/*
 * Checks that each improve-type tab of a project's supervision list shows only its own entries:
 * two rows on the first tab and one on the second.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SupervisionTest {

    @Test
    public void oneTabPerImproveTypeEachListingThatTypeOfTheProject() {
        AppHost host = Jobs.project().tap("安全监督信息").await("停工整改");
        host.await("脚手架连墙件设置不足，外架安全网破损未及时更换。");
        assertEquals(2, Jobs.rows(host));
        // Waiting for the previous tab's text to vanish keeps the row count from being read off
        // the old list.
        host.tap("停工整改").await(screen -> !screen.contains("脚手架连墙件") && screen.contains("塔式起重机安全限位装置"), "type 2");
        assertEquals(1, Jobs.rows(host));
        host.tap("其他").await(screen -> !screen.contains("塔式起重机安全限位装置") && screen.contains("施工现场扬尘"), "type 3");
    }
}
