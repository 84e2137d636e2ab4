/*
 * Shows a paged list of supervision records for one project and type, loaded over HTTP with
 * pull-to-refresh, load-more and empty, error and content states. The type and project id come
 * from the arguments set by newInstance and are sent with every request. getData appends each page
 * to the records list backing the adapter and advances the page counter. onLoadMore compares that
 * counter with the server's total. The very first request shows the status view's loading state,
 * and later requests show a progress dialog. Rows only display text and react to no taps.
 */
package com.syredor.whcjqyproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.bean.SupervisionList;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.Toasty;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupervisionFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView.
     */
    RecyclerView recyView;
    ClassicsHeader header;
    SmartRefreshLayout refreshLayout;
    MultipleStatusView refreshMultipleStatusView;
    private View rootView;
    private String type;
    BaseQuickAdapter<SupervisionList.RecordsBean, BaseViewHolder> baseQuickAdapter;
    private List<SupervisionList.RecordsBean> records = new ArrayList<>();//每页的数据集合
    /**
     * This is the next page to request. It is reset to 1 on refresh and goes up by one after each
     * non-empty page.
     */
    protected int page = 0;//当前页码
    /**
     * Stays true only until the first getData call, which uses it to choose the loading state over
     * the dialog.
     */
    private boolean isFirst = true;
    /**
     * Holds result.getTotal(), the record total that onLoadMore divides by 10.
     */
    private int pageCount;
    private String projId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.i("test", "onCreateView");
        // The inflated view is created once and reused; binding runs again on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_equipment, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Both values are stored in arguments so that they survive the fragment being recreated.
     */
    public static SupervisionFragment newInstance(String type, String projId) {
        SupervisionFragment fragment = new SupervisionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("projId", projId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments() != null ? getArguments().getString("type") : null;
        // Without arguments, both type and projId stay null and are sent as null map values.
        projId = getArguments() != null ? getArguments().getString("projId") : null;
        LogUtil.i("test", "onCreateView type" + type);
        refreshLayout.setOnRefreshListener(this);//刷新数据
        refreshLayout.setOnLoadMoreListener(this);//加载更多
        refreshMultipleStatusView.setOnRetryClickListener(v -> getData(true));
        // The adapter must exist before getData, because the callbacks notify it.
        initAdapter();
        getData(true);

    }

    private void initAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<SupervisionList.RecordsBean, BaseViewHolder>(R.layout.item_supervision, records) {
            @Override
            protected void convert(BaseViewHolder helper, SupervisionList.RecordsBean item) {
                // Each row shows seven text fields from one record.
                helper.setText(R.id.name, item.getProjName());
                helper.setText(R.id.sydw, item.getComName());
                helper.setText(R.id.cqdw, item.getRectificationProgress());
                helper.setText(R.id.babh, item.getScore());
                helper.setText(R.id.sbxh, item.getExecutorName());
                helper.setText(R.id.zzdw, item.getFinishDate());
                helper.setText(R.id.jlly, item.getExecuteTypeInfo());
            }
        };
        recyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.openLoadAnimation();
    }

    //获取数据（后台）
    private void getData(boolean refresh) {
        // Load-more keeps the page value that the last successful response advanced.
        if (refresh)
            page = 1;
        HashMap map = new HashMap<>();
        // The type argument is sent under the key improveType.
        map.put("improveType", type);
        map.put("projId", projId);
        map.put("current", Integer.toString(page));
        map.put("size", "10");
        LogUtil.i("test", "map" + map);
        // Only the first request uses the full-screen loading state. Refreshes, load-more and
        // retries use the dialog.
        if (isFirst) {
            refreshMultipleStatusView.showLoading();
            isFirst = false;
        } else {
            CustomDialogUtils.startCustomProgressDialog(getActivity(), "请稍等");
        }
        HttpClient.get(this, "http://203.0.113.19:80/blade-safe/app/company/projList", map, new CallBack<SupervisionList>() {
            @Override
            public void onSuccess(SupervisionList result) {
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Old rows are dropped only when the response arrives, so they stay visible during
                // a refresh.
                if (refresh) {
                    records.clear();
                    baseQuickAdapter.notifyDataSetChanged();
                }
                // A null result keeps any rows already loaded and shows the empty state only when
                // the list is empty.
                if (result == null) {
                    if (records.size() == 0) {
                        refreshMultipleStatusView.showEmpty();
                    }
                    return;
                }
                pageCount = result.getTotal();
                // The page advances only when rows arrive, so an empty response does not move past
                // a page.
                if (!Tools.ListisNull(result.getRecords())) {
                    records.addAll(result.getRecords());
                    baseQuickAdapter.notifyDataSetChanged();
                    page++;
                    refreshMultipleStatusView.showContent();
                } else if (records.size() == 0) {
                    refreshMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // The error state hides the list even if rows exist; retrying reloads from page 1.
                refreshMultipleStatusView.showError();
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: a total of 11 gives 1.1, and its ceiling is 2. Page 2 still loads, but once it
        // succeeds page is 3 > 2, so the next load-more stops with the toast.
        float size = pageCount / 10.0f;
        if (page > Math.ceil(size)) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                Toasty.info(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT, true).show();
            }
        } else {
            getData(false);
        }

    }
}
