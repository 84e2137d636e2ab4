/*
 * Checks the project list on the main screen. It covers the tabs and the first row's fields,
 * narrowing and clearing a search, and paging from 10 to 12 rows followed by an end-of-list toast.
 * It also covers an empty result and a failed load whose retry text reloads the list.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    @Test
    public void mainScreenHoldsTheThreeLibrariesAndSettings() {
        String screen = Jobs.loggedIn().screen();
        for (String shown : new String[]{"项目列表", "企业库", "人员库", "[base_right] 设置", "[zrjdy] 项目经理：王建华", "[zt] 项目阶段：主体施工"}) {
            // The label itself is the failure message, so it tells which text is missing.
            assertEquals(shown, true, screen.contains(shown));
        }
    }

    @Test
    public void searchNarrowsAndPagingStopsAtTheEnd() {
        AppHost host = Jobs.loggedIn();
        assertEquals(10, Jobs.rows(host));
        host.search("et_search", "医院").await(screen -> Jobs.rows(host) == 3, "3 hospitals");
        // An empty search term brings back the unfiltered first page of 10 rows.
        host.search("et_search", "").await(screen -> Jobs.rows(host) == 10, "the first page");
        host.more().await(screen -> Jobs.rows(host) == 12, "page 2 added");
        // A further page request adds nothing, and the count stays at 12.
        host.more().awaitToast("我是有底线的...");
        assertEquals(12, Jobs.rows(host));
        host.search("et_search", "没有这个项目").await("暂无数据");
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryReloads() {
        AppHost host = Jobs.failedPull(Jobs.loggedIn());
        host.tap("加载失败，点击重试").await("[name] 武汉市第二十三中学新校区建设工程");
    }
}
