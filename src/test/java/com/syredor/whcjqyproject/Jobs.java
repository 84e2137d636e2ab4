package com.syredor.whcjqyproject;

import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.whcjqyproject.http.HttpClient;

import org.robolectric.shadows.ShadowLog;

import apphost.AppHost;

/**
 * The steps that many tests take first: the app started and logged in as the stub's user.
 */
final class Jobs {

    static AppHost loggedIn() {
        AppHost host = AppHost.start();
        host.run(2500);
        host.type("et_account", "admin").type("et_pwd", "123456").tap("bt_login");
        return host.await("[name] 武汉市第二十三中学新校区建设工程");
    }

    /**
     * Logged in, on the detail screen of project 3001.
     */
    static AppHost project() {
        return loggedIn().tap("武汉市第二十三中学新校区建设工程").await("== ProjectInfoActivity");
    }

    /**
     * A call to this user, as a caller's app sends it.
     */
    static final String INVITE = "{\"from\":\"9001\",\"room_id\":\"8888\",\"faceURL\":\"/files/face.png\",\"action\":1}";

    /**
     * What a stand-in logged: one line a call the app made of it.
     */
    static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    /**
     * Pulls the list on screen to refresh while the server can't be reached: the error shows
     * and the header stops refreshing.
     */
    static AppHost failedPull(AppHost host) {
        String server = System.getProperty(HttpClient.SERVER);
        System.setProperty(HttpClient.SERVER, "http://127.0.0.1:9");
        try {
            host.pull().await("加载失败，点击重试");
        } finally {
            System.setProperty(HttpClient.SERVER, server);
        }
        assertFalse(host.screen().contains("正在刷新"));
        return host;
    }

    /**
     * The rows of the list on screen.
     */
    static int rows(AppHost host) {
        return host.<RecyclerView>find("recyView").getAdapter().getItemCount();
    }
}
