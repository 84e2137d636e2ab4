/**
 * Small working replacement of the SmartRefreshLayout 1.x API, written for this app: a
 * {@link ClassicsHeader} child hidden above the top edge and one content child. Dragging down
 * while the content is at its top pulls both down (refresh on release past the threshold);
 * dragging up while it is at its bottom loads more on release, and so does scrolling a list
 * inside to its end.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final int minThreshold = Math.round(60 * getResources().getDisplayMetrics().density);
    private final RecyclerView.OnScrollListener scrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
            // Reaching the end of a list loads more, once per arrival there.
            boolean bottom = !list.canScrollVertically(1) && list.canScrollVertically(-1);
            if (bottom && !atBottom && state == IDLE && !dragging && loadMoreListener != null) startLoadMore();
            atBottom = bottom;
        }
    };
    private ClassicsHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downX, downY, startY;
    private boolean dragging, pullingDown, atBottom;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a ClassicsHeader is taken as the header, where the library accepts any
            // RefreshHeader; every other child becomes the content, the last one winning.
            if (child instanceof ClassicsHeader) header = (ClassicsHeader) child;
            else content = child;
        }
        watchLists(content);
    }

    private void watchLists(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(scrollWatcher);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) watchLists(((ViewGroup) view).getChildAt(i));
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) reset();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) reset();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (header != null) measureChild(header, widthMeasureSpec, heightMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (header != null) header.layout(0, -header.getMeasuredHeight(), r - l, 0);
        content.layout(0, 0, r - l, b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Keep receiving the gesture when no child took the down event.
            return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && state == IDLE;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - startY) / 2;
                offset = pullingDown ? Math.max(0, offset) : Math.min(0, offset);
                translate(offset);
                if (header != null && pullingDown) header.setState(false, offset >= threshold());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(content.getTranslationY()) < threshold()) reset();
                else if (pullingDown) startRefresh();
                else startLoadMore();
                break;
        }
        return true;
    }

    /** Follows the gesture until it becomes a vertical drag the content cannot scroll itself. */
    private boolean track(MotionEvent ev) {
        if (state != IDLE) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    View target = scrollTarget();
                    pullingDown = dy > 0;
                    dragging = pullingDown
                            ? refreshListener != null && !target.canScrollVertically(-1)
                            : loadMoreListener != null && !target.canScrollVertically(1);
                    startY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    private void startRefresh() {
        state = REFRESHING;
        translate(header != null ? header.getHeight() : 0);
        if (header != null) header.setState(true, false);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        translate(0);
        loadMoreListener.onLoadMore(this);
    }

    /**
     * Snaps back at once, as startRefresh jumps to the header's height at once, where the library
     * animates both moves.
     */
    private void reset() {
        state = IDLE;
        translate(0);
        if (header != null) header.setState(false, false);
    }

    private void translate(float offset) {
        if (header != null) header.setTranslationY(offset);
        content.setTranslationY(offset);
    }

    private int threshold() {
        return Math.max(header != null ? header.getHeight() : 0, minThreshold);
    }

    /** The first visible view in the content that can scroll vertically, else the content. */
    private View scrollTarget() {
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view.getVisibility() != VISIBLE) return null;
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
