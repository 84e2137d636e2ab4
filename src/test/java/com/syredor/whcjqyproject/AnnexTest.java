/*
 * Checks how a drawing's attachment opens, depending on its type. A PDF loads in a WebView page
 * from the app's assets, an image shows in place and opens the photo screen, and any other kind
 * gets only a refusal toast. Each case starts from the drawing list of the project that
 * Jobs.project() opens.
 */
package com.syredor.whcjqyproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.syredor.whcjqyproject.activity.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;

import apphost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AnnexTest {

    @Test
    public void aPdfOpensInTheBundledViewer() throws IOException {
        AppHost host = Jobs.project().tap("图纸信息").tap("工程类型：建筑施工图");
        String url = host.top().getIntent().getStringExtra("url");
        // The PDF URL passes from the intent into the asset page's query string, encoded with
        // Uri.encode so that characters such as / and : stay inside the query.
        assertTrue(host.screen().contains("<web page file:///android_asset/pdf.html?" + Uri.encode(url) + ">"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, host.<WebView>find("webview").getSettings().getMixedContentMode());
        for (String asset : new String[]{"pdf.html", "pdfjs/pdf.min.js", "pdfjs/pdf.worker.min.js"}) {
            // Each bundled viewer file must be present and non-empty: open throws if the asset is
            // absent, and read returns -1 on an empty stream.
            try (InputStream in = host.top().getAssets().open(asset)) {
                assertTrue(asset, in.read() >= 0);
            }
        }
    }

    @Test
    public void anImageShowsAndOpensThePhotoScreenOtherFilesAreRefused() {
        AppHost host = Jobs.project().tap("图纸信息").tap("工程类型：结构施工图");
        // The image arrives asynchronously, so the test waits for a drawable before tapping it.
        host.await(screen -> host.<ImageView>find("image").getDrawable() != null, "the image");
        host.tap("image");
        assertEquals(PhotoViewActivity.class, host.top().getClass());
        assertEquals(PhotoViewActivity.SERVER, host.top().getIntent().getStringExtra("type"));
        // The two backs leave the photo screen and then the attachment screen, returning to the
        // drawing list.
        host.back().back().tap("工程类型：给排水施工图").awaitToast("暂不支持打开此附件");
    }
}
