/*
 * Shows a paged, searchable list of projects and opens a project's detail screen when a row is
 * tapped. onViewCreated sets up the search box, the refresh and load-more listeners and the retry
 * action, builds the adapter and loads page one. A search key action also reloads from page one,
 * using the typed name. getData sends the optional name filter, the page number, a page size of 10
 * and the user id; its callback appends rows to records, advances page and sets the status view to
 * content, empty or error. onLoadMore compares page against the reported total to decide whether
 * to fetch more.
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
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.activity.ProjectInfoActivity;
import com.syredor.whcjqyproject.bean.ProjectList;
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

public class MainFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    EditText etSearch;
    RecyclerView recyView;
    ClassicsHeader header;
    SmartRefreshLayout refreshLayout;
    MultipleStatusView refreshMultipleStatusView;
    /**
     * Total from the last successful reply, which onLoadMore reads as a record count over the page
     * size of 10.
     */
    private int pageCount;
    private String type;


    /**
     * Shared with the adapter, so it is only cleared and appended in place.
     */
    private List<ProjectList.RecordsBean> records = new ArrayList<>();
    protected int page = 0;
    private boolean isFirst = true;
    private View rootView;
    private BaseQuickAdapter<ProjectList.RecordsBean, BaseViewHolder> baseQuickAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 避免重复 inflate
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_main, null);
        // Binding runs on each call, so the fields point into the cached root view when the
        // fragment's view is created again.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
    public static MainFragment newInstance(String type) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSearch.setHint("请输入您要搜索的项目名称");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled: it hides the keyboard, reloads from page
                // one and returns true to consume the event. Other actions return false so the
                // default handling runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //搜索功能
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


        //点击重试
        refreshMultipleStatusView.setOnRetryClickListener(v ->
                getData(true)
        );
        // The adapter is set up before the first getData, whose reply calls notifyDataSetChanged
        // on it.
        initAdapter();
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if (isRefresh) {
            //刷新
            page = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        // The name filter is added only when Tools.isNull(etSearch) is false; otherwise the
        // request goes out without a name.
        if (!Tools.isNull(etSearch)) {
            params.put("name", Tools.getText(etSearch));
        }
        params.put("current", Integer.toString(page));
        params.put("size", "10");
        params.put("userId", WHCJQYApplication.getInstance().getUserInfo().getUser_id()+"");
        LogUtil.i("test", "map" + params);

        // Every request here shows a progress dialog, including the first; the status view's
        // loading state is not used.
        CustomDialogUtils.startCustomProgressDialog(getActivity(), "请稍等");
        HttpClient.get(this, "http://203.0.113.10:80/blade-safe/app/company/pageProjectList", params, new CallBack<ProjectList>() {
            @Override
            public void onSuccess(ProjectList result) {
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // The old rows are dropped only once a refresh reply arrives, so a failed refresh
                // keeps showing them.
                if (isRefresh) {
                    records.clear();
                    baseQuickAdapter.notifyDataSetChanged();
                }
                if (result == null) {
                    if (records.size() == 0) {
                        refreshMultipleStatusView.showEmpty();
                    }
                } else {
                    pageCount = result.getTotal();

                    if (!Tools.ListisNull(result.getRecords())) {
                        records.addAll(result.getRecords());
                        baseQuickAdapter.notifyDataSetChanged();
                        // page grows only on a non-empty reply, so a later load-more asks for the
                        // same page again.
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
            public void onFailure(int erronumber, String strMsg) {
                super.onFailure(erronumber, strMsg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Failure always shows the error state, whose retry reloads from page one.
                refreshMultipleStatusView.showError();
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
            }

        });
    }

    private void initAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<ProjectList.RecordsBean, BaseViewHolder>(R.layout.item_todo, records) {
            @Override
            protected void convert(BaseViewHolder helper, ProjectList.RecordsBean item) {
                // Each row label gets a fixed caption in front, and getstage turns the stage code
                // into text.
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.jsdw, "建设单位：" + item.getConstructUnitName());
                helper.setText(R.id.sgdw, "施工单位：" + item.getBuildUnitName());
                helper.setText(R.id.zrjdy, "项目经理：" + item.getJsManagerStaffName());
                helper.setText(R.id.zt, "项目阶段：" + getstage(item.getProjStageKey()));
                // A new click listener is set on each bind, because a recycled row must open the
                // item it now shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap is dropped when Tools.isDoubleClick returns true, so a quick
                        // second tap does not open a second screen.
                        if (Tools.isDoubleClick()) {
                            return;
                        }
                        Intent intent=new Intent(getActivity(), ProjectInfoActivity.class);
                        // The detail screen gets the project id as a string under projId and the
                        // whole record under obj; putExtra with the record needs it to be
                        // Serializable or Parcelable.
                        intent.putExtra("projId",item.getId()+"");
                        intent.putExtra("obj",item);
                        startActivity(intent);
                    }
                });
            }
        };
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyView.setLayoutManager(manager);
        recyView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.openLoadAnimation();
    }

    /**
     * Maps stage codes "0", "1" and "2" to their stage labels: foundation, main structure and
     * decoration construction. Any other code gives an empty string, so the row shows only its
     * caption.
     */
    private String getstage(String bizParamValue) {
        switch (bizParamValue) {
            case "0":
                return "基础施工";
            case "1":
                return "主体施工";
            case "2":
                return "装饰施工";
        }
        return "";
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With a total of 12, ceil(1.2) = 2. After page 1 loads, page is 2, so one more request
        // runs; once page 2 loads, page is 3 and further pulls stop.
        float result = (float) pageCount / 10;
        if (page <= Math.ceil(result)) {
            getData(false);
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                // The loader is finished without a request, and a short info toast marks the end
                // of the list; if refreshLayout is null, nothing happens.
                Toasty.info(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT, true).show();
            }
        }
    }

}
