/*
 * Lists the project's five staff members and narrows them to one by searching 1016, part of an ID
 * number. Tapping that person opens PersonnelInfoActivity with id 4001.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;

import com.syredor.whcjqyproject.activity.PersonnelInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    @Test
    public void listsTheProjectsStaffSearchesByIdNumberAndOpensOne() {
        AppHost host = Jobs.project().tap("人员信息").await("[name] 马国强");
        assertEquals(5, Jobs.rows(host));
        host.search("et_search", "1016").await(screen -> Jobs.rows(host) == 1, "one match");
        host.tap("王建华");
        assertEquals(PersonnelInfoActivity.class, host.top().getClass());
        assertEquals("4001", host.top().getIntent().getStringExtra("id"));
    }
}
