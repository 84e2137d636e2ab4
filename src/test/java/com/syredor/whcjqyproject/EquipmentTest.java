/*
 * Checks that each device-type tab of the project's equipment screen lists only devices of that
 * type: the first tab shows two, the hoist tab one, and a third tab none.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

    @Test
    public void oneTabPerDeviceTypeEachListingThatTypeOfTheProject() {
        AppHost host = Jobs.project().tap("设备信息").await("物料提升机");
        host.await("[name] TC5610-2018-0037");
        assertEquals(2, Jobs.rows(host));
        // The wait requires the old rows to be gone as well as the new one to be shown, so the
        // count is not read in the middle of the switch.
        host.tap("施工升降机").await(screen -> !screen.contains("TC5610") && screen.contains("[name] SC200200-2020-0263"), "the hoist");
        assertEquals(1, Jobs.rows(host));
        host.tap("物料提升机").await("暂无数据");
        Jobs.failedPull(host);
    }
}
