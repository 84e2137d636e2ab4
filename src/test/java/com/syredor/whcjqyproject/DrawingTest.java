/*
 * Lists the five drawings of project 3001 and checks that a search either keeps or empties the
 * list. A drawing with no attachment only shows a toast, and one with a PDF opens AnnexActivity
 * with the file's URL.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syredor.whcjqyproject.activity.AnnexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

    @Test
    public void listsAndSearchesTheProjectsDrawingsAndOpensTheAttachment() {
        AppHost host = Jobs.project().tap("图纸信息").await("工程类型：建筑施工图");
        assertEquals(5, Jobs.rows(host));
        host.search("et_search", "协和").await("暂无数据");
        // A term that the project's drawings share brings all 5 rows back.
        host.search("et_search", "二十三中").await(screen -> Jobs.rows(host) == 5, "the 5 drawings");
        host.tap("工程类型：电气施工图").awaitToast("暂无附件");
        host.tap("工程类型：建筑施工图");
        assertEquals(AnnexActivity.class, host.top().getClass());
        assertTrue(host.top().getIntent().getStringExtra("url").endsWith("/files/drawing.pdf"));
    }
}
