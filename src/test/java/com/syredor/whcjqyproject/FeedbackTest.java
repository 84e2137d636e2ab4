/*
 * Submits feedback from Settings. Empty text only raises a toast and leaves the server's feedback
 * array as it was. Real text is stored once with the user's company id, and the form closes back
 * to SettingActivity.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syredor.whcjqyproject.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void refusesEmptyTextAndDeliversRealText() {
        AppHost host = Jobs.loggedIn().tap("设置").tap("应用反馈");
        JsonObject data = AppHost.server().data;
        // The starting count is taken because the server data may already hold feedback. A missing
        // feedback array counts as 0.
        int before = data.has("feedback") ? data.getAsJsonArray("feedback").size() : 0;
        host.tap("提交").awaitToast("请填写反馈内容");
        assertEquals(before, data.has("feedback") ? data.getAsJsonArray("feedback").size() : 0);

        // The form is kept so that its finishing can be checked after another screen is on top.
        Activity feedback = host.top();
        host.type("et_fknr", "希望增加整改通知推送").tap("提交").awaitToast("保存成功");
        JsonArray received = data.getAsJsonArray("feedback");
        assertEquals(before + 1, received.size());
        // The new entry sits at index before, directly after the entries that were already there.
        JsonObject last = received.get(before).getAsJsonObject();
        assertEquals("2001", last.get("companyId").getAsString());
        assertEquals("希望增加整改通知推送", last.get("feedbackContent").getAsString());
        assertTrue(feedback.isFinishing());
        assertEquals(SettingActivity.class, host.top().getClass());
    }
}
