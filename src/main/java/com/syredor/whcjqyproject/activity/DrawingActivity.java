/*
 * Searches and pages through drawing records from the server and lists them; tapping a row opens
 * its attachment in AnnexActivity. getData builds the query from the search text, the optional
 * projId extra and the logged-in user id. Its callback appends results to records, the list the
 * adapter renders. page holds the next page to fetch and pageCount the server's total, which
 * onLoadMore uses to stop paging. Pull-to-refresh, the keyboard search key and the status view's
 * retry all restart from page 1.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.bean.DrawingList;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.KeyBoardUtils;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.ToastUtils;
import com.syredor.whcjqyproject.utils.Toasty;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawingActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    EditText etSearch;
    RecyclerView recyView;
    private DrawingActivity mcontext;
    ClassicsHeader header;
    SmartRefreshLayout refreshLayout;
    MultipleStatusView refreshMultipleStatusView;
    private BaseQuickAdapter<DrawingList.RecordsBean, BaseViewHolder> baseQuickAdapter;
    /**
     * The adapter renders this list directly, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<DrawingList.RecordsBean> records = new ArrayList<>();
    /**
     * Total record count from the last successful response, not a count of pages; onLoadMore
     * divides it by the page size of 10.
     */
    private int pageCount;
    /**
     * The 1-based number of the next page to request. It is reset to 1 on refresh and advanced
     * only after a response that carried records.
     */
    protected int page = 0;
    private String projId;
    /**
     * True until the first request, which shows the full-screen loading state instead of the
     * progress dialog used by later requests.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("图纸搜索");
        mcontext = this;
        projId = getIntent().getStringExtra("projId");
        //搜索框的键盘搜索键点击回调
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“搜索”键
                //执行搜索方法
                KeyBoardUtils.hideInputForce(mcontext);
                getData(true);
                return true;
            }
            return false;
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // A retry from the status view starts over from page 1.
        refreshMultipleStatusView.setOnRetryClickListener(v -> getData(true));
        initAdapter();
        getData(true);
    }

    private void initAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<DrawingList.RecordsBean, BaseViewHolder>(R.layout.item_todo, records) {
            @Override
            protected void convert(BaseViewHolder helper, DrawingList.RecordsBean item) {

                helper.setText(R.id.name, item.getProjectName());
                helper.setText(R.id.jsdw, "设计单位：" + item.getSjName());
                helper.setText(R.id.sgdw, "工程类型：" + item.getTypeValue());
                helper.getView(R.id.zt).setVisibility(View.GONE);

                helper.itemView.setOnClickListener(v -> {
                    if (Tools.isDoubleClick()) {
                        return;
                    }
                    // Rows with an attachment address open it in AnnexActivity, which decides from
                    // the address whether it can display it.
                    if (!Tools.isNull("" + item.getUrl())) {
                        Intent intent = new Intent(mcontext, AnnexActivity.class);
                        intent.putExtra("url", "" + item.getUrl());
                        startActivity(intent);
                    } else {
                        ToastUtils.showInfoToast("暂无附件");
                    }
                });
            }
        };
        // A one-column vertical staggered grid lays the rows out as a single vertical list.
        recyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.openLoadAnimation();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_drawing;
    }

    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }

        final HashMap<String, String> map = new HashMap<>();

        // The search text is sent as projectName only when the box is not empty; projectInfoId is
        // likewise sent only when a project id was passed in.
        if (!Tools.isNull(etSearch)) {
            map.put("projectName", Tools.getText(etSearch));
        }

        if (!Tools.isNull(projId)) {
            map.put("projectInfoId", projId);
        }

        map.put("userId", "" + WHCJQYApplication.getInstance().getUserInfo().getUser_id());
        // current and size request page number page with 10 records per page; onLoadMore's
        // arithmetic assumes the same 10.
        map.put("current", Integer.toString(page));
        map.put("size", "10");
        LogUtil.i("test", "map" + map);
        if (isFirst) {
            refreshMultipleStatusView.showLoading();
            isFirst = false;
        } else {
            CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等");
        }


        HttpClient.get(this, "http://203.0.113.10:8080/api/blade-data-center/app/company/drawingPageList", map, new CallBack<DrawingList>() {
            @Override
            public void onSuccess(DrawingList result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // On refresh, the old rows are cleared only once a response arrives, so they stay
                // visible while the request is in flight.
                if (isRefresh) {
                    records.clear();
                    baseQuickAdapter.notifyDataSetChanged();
                }
                // A null result or an empty record list leaves page unchanged and shows the empty
                // state only when nothing is listed. A later empty page keeps the rows already
                // shown.
                if (result == null) {
                    if (records.size() == 0) {
                        refreshMultipleStatusView.showEmpty();
                    }
                    return;
                } else {
                    pageCount = result.getTotal();
                    if (!Tools.ListisNull(result.getRecords())) {
                        records.addAll(result.getRecords());
                        baseQuickAdapter.notifyDataSetChanged();
                        page++;
                        refreshMultipleStatusView.showContent();
                    } else {
                        if (records.size() == 0) {
                            refreshMultipleStatusView.showEmpty();
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Any failure, including one during load-more, switches the status view to its
                // error state.
                refreshMultipleStatusView.showError();
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: a total of 25 gives 2.5 and a ceiling of 3, so pages 1, 2 and 3 load and page
        // ends at 4. The next pull finds 4 > 3, ends the load-more and shows the bottom toast. The
        // float cast keeps the remainder, so a partial last page is still fetched.
        float count = (float) pageCount / 10;
        if (page <= Math.ceil(count)) {
            getData(false);
        } else {
            if (refreshlayout != null) {
                refreshlayout.finishLoadMore();
                Toasty.info(mcontext, "我是有底线的...", Toast.LENGTH_SHORT, true).show();
            }
        }
    }
}
