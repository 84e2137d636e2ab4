/** Small working replacement of the SmartRefreshLayout 1.x API, written for this app: the pull header, a centered text showing the refresh state. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setState(false, false);
    }

    /** Called by SmartRefreshLayout (public only because it lives in the parent package). */
    public void setState(boolean refreshing, boolean releaseToRefresh) {
        setText(refreshing ? "正在刷新..." : releaseToRefresh ? "释放立即刷新" : "下拉刷新");
    }
}
