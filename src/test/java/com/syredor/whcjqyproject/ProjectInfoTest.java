/*
 * Checks the project detail screen's status, stage and construction lead fields. Each menu entry
 * must open its screen with projId 3001, and the address must open the map. A project found by
 * search whose address has no coordinates only shows a toast.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syredor.whcjqyproject.activity.DrawingActivity;
import com.syredor.whcjqyproject.activity.EquipmentActivity;
import com.syredor.whcjqyproject.activity.MapActivity2;
import com.syredor.whcjqyproject.activity.PersonActivity;
import com.syredor.whcjqyproject.activity.SupervisionInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ProjectInfoTest {

    @Test
    public void showsTheRecordAndItsMenuOpensEachScreenForIt() {
        AppHost host = Jobs.project();
        String screen = host.screen();
        // The whole screen is the failure message, so a failure shows everything that was
        // rendered.
        assertTrue(screen, screen.contains("[state] 项目状态:限期"));
        assertTrue(screen, screen.contains("[xmjd] 项目阶段:主体施工"));
        assertTrue(screen, screen.contains("[jsdwfzr] 建设负责人:王建华"));
        String[] menu = {"图纸信息", "设备信息", "安全监督信息", "人员信息"};
        Class<?>[] screens = {DrawingActivity.class, EquipmentActivity.class, SupervisionInfoActivity.class, PersonActivity.class};
        // Menu labels and expected screens are matched by index, so the two arrays must stay in
        // the same order.
        for (int i = 0; i < menu.length; i++) {
            host.tap(menu[i]);
            assertEquals(screens[i], host.top().getClass());
            assertEquals("3001", host.top().getIntent().getStringExtra("projId"));
            // Going back after each entry returns to the detail screen, so the next tap can find
            // its menu label.
            host.back();
        }
        host.tap("address");
        assertEquals(MapActivity2.class, host.top().getClass());
    }

    @Test
    public void anAddressWithoutCoordinatesHasNoMap() {
        AppHost host = Jobs.loggedIn();
        // The search brings up a project other than the one Jobs.project() opens.
        host.search("et_search", "东湖高新区").await("[name] 东湖高新区产业园标准厂房");
        host.tap("东湖高新区产业园标准厂房").tap("address").awaitToast("暂无位置信息");
    }
}
