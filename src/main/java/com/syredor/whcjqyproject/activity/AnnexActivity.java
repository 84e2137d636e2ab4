/*
 * Opens an attachment whose address arrives as the "url" intent extra. PDF addresses are shown in
 * a web view through a bundled viewer page. Image addresses are shown in an image view that opens
 * PhotoViewActivity when tapped. Anything else gets an error toast. onCreate reads the extra
 * before calling init, since init and loadPDF both depend on url.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.utils.ImageLoaderUtils;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.ToastUtils;
import com.syredor.whcjqyproject.view.RoundRectLayout;

public class AnnexActivity extends BaseActivity {


    private AnnexActivity mcontext;

    WebView mWebView;
    RoundRectLayout rrLayout;
    ImageView image;
    RoundRectLayout rrImglayout;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mcontext = this;
        setmTitle("附件资料");
        url = getIntent().getStringExtra("url");
        rrLayout.setCornerRadius(15);
        init();
    }

    private void init() {
        LogUtil.i("test", "url" + url);
        // Matching is by substring anywhere in the address, and "pdf" is tested first, so an
        // address containing both "pdf" and "png" takes the PDF path.
        if (url.contains("pdf")) {
            loadPDF();
        } else if (url.contains("jpg") || url.contains("png") || url.contains("jpeg")) {
            rrImglayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.display(mcontext, image, url);
            image.setOnClickListener(view -> {
                Intent intent = new Intent(mcontext, PhotoViewActivity.class);
                intent.putExtra("path", url);
                intent.putExtra("type", "server");
                startActivity(intent);
            });

        } else {
            ToastUtils.showErrorToast("暂不支持打开此附件");
        }
    }

    private void loadPDF() {
        String scheme = Uri.parse(url).getScheme();
        // Only http and https addresses reach the viewer. Any other scheme gets the same
        // unsupported toast as an unknown type, and so does an address with no scheme, where
        // getScheme returns null and both comparisons fail.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            ToastUtils.showErrorToast("暂不支持打开此附件");
            return;
        }
        rrLayout.setVisibility(View.VISIBLE);
        // JavaScript must be on for the bundled viewer page to run. Zoom works by pinch, with the
        // on-screen zoom buttons hidden.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // the bundled viewer page takes the encoded document address as its query string
        String loadUrl = "file:///android_asset/pdf.html?" + Uri.encode(url);
        mWebView.loadUrl(loadUrl);
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_annex;
    }


}
