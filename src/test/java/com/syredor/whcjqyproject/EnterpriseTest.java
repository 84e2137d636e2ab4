/*
 * Searches the enterprise library, opens a company's detail, and checks that the staff entry
 * appears only for the logged-in user's own company. That company's staff list opens with self set
 * to "1". A failed pull-to-refresh is checked on the staff list, and again on the enterprise list
 * after two backs.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syredor.whcjqyproject.activity.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {

    @Test
    public void searchesOpensDetailsAndTheOwnCompanysStaff() {
        AppHost host = Jobs.loggedIn().tap("企业库");
        host.search("et_search", "监理").await(screen -> Jobs.rows(host) == 3, "3 supervisors");
        host.tap("湖北长江工程监理有限公司").await("工程监理综合资质");
        // Another company's detail screen hides the staff entry.
        assertFalse(host.screen().contains("企业人员"));
        host.back().search("et_search", "武汉建工").await(screen -> Jobs.rows(host) == 1, "the own company");
        host.tap("武汉建工集团股份有限公司").await("施工总承包特级").tap("企业人员");
        assertEquals(PersonActivity.class, host.top().getClass());
        assertEquals("1", host.top().getIntent().getStringExtra("self"));
        host.await("[name] 王建华");
        assertEquals(5, Jobs.rows(host));
        Jobs.failedPull(host).back().back();
        Jobs.failedPull(host);
    }
}
