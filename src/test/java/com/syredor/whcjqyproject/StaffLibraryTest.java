/*
 * From a logged-in session, opens the staff list and waits for ten rows. It then searches for
 * 1626, expects one row, and opens that person.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;

import com.syredor.whcjqyproject.activity.PersonnelInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StaffLibraryTest {

    @Test
    public void searchesAllStaffByIdNumberAndOpensOne() {
        AppHost host = Jobs.loggedIn().tap("人员库");
        host.await(screen -> Jobs.rows(host) == 10, "the first page");
        host.search("et_search", "1626").await(screen -> Jobs.rows(host) == 1, "one match");
        // The masked number keeps its first and last four characters.
        host.tap("刘芳").await("[sfzh] 4201**********1626");
        assertEquals(PersonnelInfoActivity.class, host.top().getClass());
    }
}
