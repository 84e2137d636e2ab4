/*
 * Shows a searchable, paged list of companies from the server, with pull-to-refresh, load-more and
 * an empty/error/content status view. onViewCreated wires the search box, listeners and adapter,
 * then loads page 1. getData builds the query from the search text and the page counter, and on
 * success appends rows to records, the list the adapter reads. A refresh resets page to 1 and
 * clears records, while each non-empty response advances page. onLoadMore compares page with the
 * server's total to decide whether to fetch again, and tapping a row opens the detail screen for
 * that company's id.
 */
package com.syredor.whcjqyproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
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
import com.syredor.whcjqyproject.activity.EnterpriseInfoActivity;
import com.syredor.whcjqyproject.bean.ParticipationList;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.KeyBoardUtils;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.Toasty;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 企业库
 */
public class EnterpriseFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    // Views are bound by EnterpriseFragment$$ViewBinder
    EditText etSearch;
    RecyclerView recyView;
    ClassicsHeader header;
    SmartRefreshLayout refreshLayout;
    MultipleStatusView refreshMultipleStatusView;
    private View rootView;
    private BaseQuickAdapter<ParticipationList.RecordsBean, BaseViewHolder> baseQuickAdapter;
    private List<ParticipationList.RecordsBean> records = new ArrayList<>();
    /**
     * page is the next page to request. It starts at 0 but getData(true) sets it to 1 before the
     * first request.
     */
    protected int page = 0;
    /**
     * pageCount is the total record count from the server, not a page count. onLoadMore divides it
     * by the page size of 10.
     */
    private int pageCount;
    private String type;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreations and inflated only once, but it is
        // bound again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The type argument is stored in the fragment arguments so it survives recreation.
     * onViewCreated reads it back.
     */
    public static EnterpriseFragment newInstance(String param) {
        EnterpriseFragment fragment = new EnterpriseFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSearch.setHint("请输入您要搜索的企业名称");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and reloads from page 1, so a new query
                // replaces the old results.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideInputForce(getActivity());
                    getData(true);
                    return true;
                }
                return false;
            }
        });
        type = getArguments() != null ? getArguments().getString("type") : null;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshMultipleStatusView.setOnRetryClickListener(v ->
                getData(true)
        );
        initAdapter();
        getData(true);
    }


    /**
     * isRefresh true restarts at page 1 and clears the list when the response arrives. false
     * requests the current page value and appends to the list.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        HashMap<String, String> map = new HashMap();
        // The name filter is added only when Tools.isNull(etSearch) is false. Otherwise the whole
        // list is requested.
        if (!Tools.isNull(etSearch))
            map.put("name", "" + Tools.getText(etSearch));

        map.put("current", "" + page);
        // The page size of 10 must match the 10.f divisor in onLoadMore, or the end-of-list check
        // goes wrong.
        map.put("size", "10");
        LogUtil.i("test", "map" + map);
        // A progress dialog opens for each request and both callbacks close it.
        CustomDialogUtils.startCustomProgressDialog(getActivity(), "请稍等");
        HttpClient.get(this, "http://203.0.113.10:8080/api/blade-data-center/app/company/list", map, new CallBack<ParticipationList>() {
            @Override
            public void onSuccess(ParticipationList result) {
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // The clear runs only after a response arrives, so the old rows stay on screen
                // while a refresh is in flight.
                if (isRefresh) {
                    records.clear();
                    baseQuickAdapter.notifyDataSetChanged();
                }
                // A null body shows the empty state when no rows are left, and leaves page
                // unchanged.
                if (result == null) {
                    if (records.size() == 0) {
                        refreshMultipleStatusView.showEmpty();
                    }
                    return;
                }
                List<ParticipationList.RecordsBean> data = result.getRecords();
                pageCount = result.getTotal();
                // page advances only when rows arrive. An empty page leaves page unchanged, so the
                // next load-more asks for the same page again.
                if (!Tools.ListisNull(data)) {
                    records.addAll(data);
                    baseQuickAdapter.notifyDataSetChanged();
                    page++;
                    refreshMultipleStatusView.showContent();
                } else {
                    if (records.size() == 0) {
                        refreshMultipleStatusView.showEmpty();
                    }
                }
            }


            @Override
            public void onFailure(int code, String msg) {
                // On failure page and records are unchanged, but the error view is shown even when
                // rows are already listed.
                super.onFailure(code, msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                refreshMultipleStatusView.showError();
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
            }

        });
    }

    private void initAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<ParticipationList.RecordsBean, BaseViewHolder>
                (R.layout.item_participation, records) {

            @Override
            protected void convert(BaseViewHolder helper, ParticipationList.RecordsBean bean) {
                helper.setText(R.id.name, bean.getName());
                helper.setText(R.id.sydw, bean.getAddress());
                helper.setText(R.id.sbxh, bean.getUnifiedCode());
                helper.itemView.setOnClickListener(v -> {
                    if (Tools.isDoubleClick())
                        return;
                    Intent intent = new Intent(mContext, EnterpriseInfoActivity.class);
                    intent.putExtra("Id", "" + bean.getId());
                    mContext.startActivity(intent);
                });

            }
        };

        // A staggered grid with one span lays the rows out as a single vertical column.
        recyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.openLoadAnimation();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: a total of 25 gives 2.5, and ceil gives 3. After pages 1–3 load, page is 4, and
        // 4 <= 3 fails, so the end message appears. With a total of 0 and page still 1, 1 <= 0
        // fails at once. The float divisor avoids integer division, which would round 2.5 down to
        // 2.
        float pageTotal = pageCount / 10.f;
        if (page <= Math.ceil(pageTotal)) {
            getData(false);
        } else {
            // Here refreshLayout is the listener's parameter, which shadows the field of the same
            // name. The toast depends on that parameter being non-null.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                Toasty.info(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT, true).show();
            }
        }
    }
}
