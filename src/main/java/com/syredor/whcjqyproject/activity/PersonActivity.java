/*
 * Lists project personnel in a pull-to-refresh list, ten per page, filtered by the card number
 * typed in the search box. onCreate reads projId and self from the intent and wires refresh,
 * load-more, retry and search triggers, each of which ends in getData, which builds the query map
 * and calls HttpClient.get. The callback appends records to the list the adapter shares, advances
 * page and switches the status view between content, empty and error. onLoadMore compares page
 * with the total reported by the server to decide whether another page exists; tapping a row opens
 * PersonnelInfoActivity for that record's id.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.syredor.whcjqyproject.bean.PersonnelList;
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
import java.util.Map;

public class PersonActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recyView)
    RecyclerView recyView;
    @Bind(R.id.header)
    ClassicsHeader header;
    @Bind(R.id.content_view)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.refresh_multiple_status_view)
    MultipleStatusView refreshMultipleStatusView;
    private BaseQuickAdapter<PersonnelList.RecordsBean, BaseViewHolder> baseQuickAdapter;
    private List<PersonnelList.RecordsBean> records = new ArrayList<>();
    /**
     * Next page to request; it starts at 0 but getData(true) sets it to 1 before the first
     * request, and it advances only when a non-empty page arrives.
     */
    protected int page = 0;

    /**
     * The first request shows the status view's loading state; later ones use a progress dialog
     * instead.
     */
    private boolean isFirst = true;
    private String projId;
    private PersonActivity mcontext;
    private String self;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_person;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mcontext = this;
        setmTitle("人员信息");
        projId = getIntent().getStringExtra("projId");
        self = getIntent().getStringExtra("self");
        LogUtil.i("test","projId"+projId);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Retry after an error reloads from page 1.
        refreshMultipleStatusView.setOnRetryClickListener(view -> getData(true));
        // The keyboard's search action hides the keyboard and reloads from page 1 with the current
        // text; returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                KeyBoardUtils.hideInputForce(mcontext);
                getData(true);
                return true;
            }
            return false;
        });
        initAdapter();
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if (isRefresh) page = 1;
        Map<String, String> map = new HashMap<>();
        // cardNo is sent only when Tools.isNull does not flag the search box, so an empty box
        // lists everyone.
        if (!Tools.isNull(etSearch))  map.put("cardNo", Tools.getText(etSearch));
        if (!Tools.isNull(projId))  map.put("projId", projId);
        if (!Tools.isNull(self))  map.put("self", self);
        map.put("userId", ""+ WHCJQYApplication.getInstance().getUserInfo().getUser_id());
        map.put("current", Integer.toString(page));
        // Page size 10 must match the divisor in onLoadMore.
        map.put("size", "10");
        LogUtil.i("test","map"+map);
        if (isFirst) {
            refreshMultipleStatusView.showLoading();
            isFirst =false;
        }else {
            CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等");
        }
        HttpClient.get(this, "http://203.0.113.10:8080/api/blade-data-center/app/company/pageStaffList", map, new CallBack<PersonnelList>() {
            @Override
            public void onSuccess(PersonnelList data) {
                // The dialog is stopped even on the first request, when the status view was used
                // instead.
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (refreshLayout!= null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // On refresh the old records are cleared only when the response arrives, so the
                // previous list stays visible while loading.
                if (isRefresh) {
                    records.clear();
                    baseQuickAdapter.notifyDataSetChanged();
                }
                // A null body shows the empty view only if no records are left to display.
                if (data == null) {
                    if (records.size() == 0) {
                        refreshMultipleStatusView.showEmpty();
                    }
                    return;
                }
                // getTotal is stored in pageCount, which onLoadMore divides by the page size.
                pageCount = data.getTotal();
                if (!Tools.ListisNull(data.getRecords())) {
                    records.addAll(data.getRecords());
                    baseQuickAdapter.notifyDataSetChanged();
                    // page moves on only after records were added, so an empty page is requested
                    // again on the next load-more.
                    page++;
                    refreshMultipleStatusView.showContent();
                } else if (records.size() == 0) {
                    refreshMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                super.onFailure(errorType, errorMsg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LogUtil.i("test","errorType"+errorType);
                // Any failure shows the error view, even when records are already listed.
                refreshMultipleStatusView.showError();
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });

    }
/**
 * Total record count from the last response, despite the name; it starts at 0.
 */
private int pageCount;
    private void initAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<PersonnelList.RecordsBean, BaseViewHolder>(R.layout.item_person, records) {

            @Override
            protected void convert(BaseViewHolder helper, PersonnelList.RecordsBean bean) {
                ImageView icon = helper.getView(R.id.icon);
                // A circle crop is applied, and default_head is the placeholder.
                Glide.with(mcontext).load("" + bean.getPhoto())
                        .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_head)).into(icon);
                helper.setText(R.id.name, bean.getName());
                helper.setText(R.id.phone, bean.getMobile());
                helper.setText(R.id.zhiwei, bean.getPostValue());
                helper.itemView.setOnClickListener(view -> {
                    // Tools.isDoubleClick drops a repeated tap so only one detail screen is
                    // opened.
                    if (Tools.isDoubleClick())return;
                    Intent intent = new Intent(mContext, PersonnelInfoActivity.class);
                    intent.putExtra("id", ""+bean.getId());
                    mContext.startActivity(intent);
                });
            }
        };

        // One span in vertical orientation makes this a single-column list.
        recyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.openLoadAnimation();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The float cast avoids integer division. Example: total 23 gives ceil(2.3) = 3; after
        // pages 1 to 3 load, page is 4 and 4 <= 3 fails, so loading stops; a total of 0 stops at
        // once.
        if (page <= Math.ceil((float) pageCount / 10)) {
            getData(false);
        } else if (refreshLayout != null) {
            // finishLoadMore ends the loading footer before the end-of-list toast, since no
            // request will end it.
            refreshLayout.finishLoadMore();
            Toasty.info(mcontext, "我是有底线的...", Toast.LENGTH_SHORT, true).show();
        }
    }
}
