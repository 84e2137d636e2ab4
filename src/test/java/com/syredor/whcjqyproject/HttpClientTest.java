/*
 * Calls HttpClient.get directly with an Id parameter and records each callback as text. It checks
 * a found company, a server error with its message and toast, an answer that cannot be parsed, and
 * a failed connection. Callbacks are delivered on the main looper, so get polls that looper until
 * an answer arrives.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syredor.whcjqyproject.bean.EnterpriseInfo;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Holds the answers to the current request, and is cleared before each request so that index 0
     * is that request's own answer.
     */
    private final List<String> answers = new ArrayList<>();

    private String get(String url, String id) throws InterruptedException {
        answers.clear();
        HttpClient.get(this, url, Collections.singletonMap("Id", id), new CallBack<EnterpriseInfo>() {
            @Override
            public void onSuccess(EnterpriseInfo info) {
                answers.add("ok " + info.getName());
            }

            @Override
            public void onFailure(int code, String msg) {
                // super is called before recording, so the base failure handling still runs.
                super.onFailure(code, msg);
                answers.add(code + " " + msg);
            }
        });
        // Polls for up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each time
        // so posted callbacks run. If nothing arrives, get(0) throws.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.get(0);
    }

    @Test
    public void answersGoToTheServerSettingAndFailuresCarryTheirMessage() throws InterruptedException {
        String server = AppHost.server().url();
        // The request names a fixed host, yet the answers come from AppHost's server, because the
        // SERVER setting decides where requests go.
        String detail = "http://203.0.113.10:8080/api/blade-data-center/app/company/companyInfoDetail";
        assertEquals("ok 湖北长江工程监理有限公司", get(detail, "2002"));
        assertEquals("400 企业不存在", get(detail, "9999"));
        assertEquals("✖ 企业不存在", ShadowToast.getTextOfLatestToast());
        // A PDF path answers with status 200 but its body is not JSON, so it fails as unparseable
        // with code 200.
        assertEquals("200 数据解析失败", get("http://203.0.113.10:8080/files/drawing.pdf", "1"));
        // SERVER points at an address where connecting fails, which gives -1. The finally block
        // restores the setting for the tests that follow.
        System.setProperty(HttpClient.SERVER, "http://127.0.0.1:9");
        try {
            assertEquals("-1 网络连接失败", get(detail, "2002"));
        } finally {
            System.setProperty(HttpClient.SERVER, server);
        }
    }
}
