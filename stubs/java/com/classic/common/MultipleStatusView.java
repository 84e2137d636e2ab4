/** Small working replacement of the MultipleStatusView API, written for this app: shows either its XML content or a loading, empty or error view made in code. */
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends FrameLayout {
    private final List<View> contentViews = new ArrayList<>();
    private final View loadingView, emptyView, errorView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    /**
     * Custom status layouts named in XML attributes are not read here, unlike the library; these
     * views are always the built-in ones below.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context));
        loading.addView(label("加载中..."));
        loadingView = loading;
        emptyView = label("暂无数据");
        errorView = label("加载失败，点击重试");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) contentViews.add(getChildAt(i));
        for (View status : new View[] {loadingView, emptyView, errorView}) {
            status.setVisibility(GONE);
            addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(null);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        emptyView.setOnClickListener(listener);
        errorView.setOnClickListener(listener);
    }

    private void show(View status) {
        for (View content : contentViews) content.setVisibility(status == null ? VISIBLE : GONE);
        for (View view : new View[] {loadingView, emptyView, errorView}) {
            view.setVisibility(view == status ? VISIBLE : GONE);
        }
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        return label;
    }
}
