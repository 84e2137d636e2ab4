/*
 * Shows a searchable, paged list of personnel fetched over HTTP, with pull-to-refresh, load-more
 * and empty, error and content states. onCreateView binds the views, then onViewCreated wires the
 * listeners, builds the adapter and requests page 1. Every request goes through getData, which
 * appends the results to the records list that the adapter shows. Each non-empty page advances the
 * page counter. onLoadMore compares that counter with the server's total to decide whether another
 * page exists. Tapping a row opens a detail screen for that person's id.
 */
package com.syredor.whcjqyproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.syredor.whcjqyproject.activity.PersonnelInfoActivity;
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

public class PersonFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These five fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    EditText etSearch;
    RecyclerView recyView;
    ClassicsHeader header;
    SmartRefreshLayout refreshLayout;
    MultipleStatusView refreshMultipleStatusView;
    private View rootView;
    /**
     * Set from the "type" argument in onViewCreated.
     */
    private String type;
    private BaseQuickAdapter<PersonnelList.RecordsBean, BaseViewHolder> baseQuickAdapter;
    private List<PersonnelList.RecordsBean> records = new ArrayList<>();//每页的数据集合
    /**
     * This is the next page to request. getData(true) resets it to 1 before the first request, and
     * each non-empty page adds one.
     */
    protected int page = 0;//当前页码
    private boolean isFirst = true;
    /**
     * Holds result.getTotal(); onLoadMore divides it by the page size of 10 to find the last page.
     */
    private int pageCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, and binding runs
        // again each time so the fields point at it.
        if (rootView == null) {
            rootView =  inflater.inflate(R.layout.fragment_main, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The type goes into the arguments Bundle so that the fragment can read it again after it is
     * recreated.
     */
    public static PersonFragment newInstance(String type) {
        PersonFragment personFragment = new PersonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        personFragment.setArguments(bundle);
        return personFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etSearch.setHint("请输入您要搜索的人员姓名");
        //输入法提交按钮
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action reloads. The keyboard is hidden, the search text
            // is sent from page 1, and returning true consumes the action; any other action
            // returns false and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.hideInputForce(getActivity());
                getData(true);

                return true;
            }
            return false;
        });
        type = getArguments() != null ? getArguments().getString("type") : null;

        refreshLayout.setOnRefreshListener(this);//刷新数据
        refreshLayout.setOnLoadMoreListener(this);//加载更多
        // Retry from the error or empty state reloads from page 1 with the current search text.
        refreshMultipleStatusView.setOnRetryClickListener(v -> getData(true));
        // The adapter must exist before getData, because the response callbacks call
        // notifyDataSetChanged on it.
        initAdapter();
        getData(true);

    }

    //获取数据（后台）
    private void getData(boolean refresh) {
        // Load-more passes false and keeps the current page value, which the last successful
        // response has already moved on to the next page.
        if (refresh)
            page = 1;
        HashMap map = new HashMap<>();
        // The typed text is sent as cardNo; if Tools.isNull(etSearch) is true, no filter key is
        // sent.
        if (!Tools.isNull(etSearch)){
            map.put("cardNo",Tools.getText(etSearch));
        }
        // The size of 10 must match the divisor in onLoadMore, or the last-page check is wrong.
        map.put("current", Integer.toString(page));
        map.put("size", "10");
        LogUtil.i("test", "map" + map);
        // The dialog is started for every request and stopped in both onSuccess and onFailure.
        CustomDialogUtils.startCustomProgressDialog(getActivity(), "请稍等");
        HttpClient.get(this, "http://203.0.113.19:8080/api/blade-data-center/app/company/pageStaffList", map, new CallBack<PersonnelList>() {
            @Override
            public void onSuccess(PersonnelList result) {
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
                // Both animations are ended because the same callback serves refresh and load-more
                // requests.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Old rows are cleared only when the response arrives, so they stay visible while
                // a refresh is in flight.
                if (refresh) {
                    records.clear();
                    baseQuickAdapter.notifyDataSetChanged();
                }
                // A null result during load-more keeps the rows already shown; the empty state
                // appears only if nothing is loaded.
                if (result == null) {
                    if (records.size() == 0) {
                        refreshMultipleStatusView.showEmpty();
                    }
                    return;
                }
                pageCount = result.getTotal();
                // The page advances only when rows came back, so an empty page is never skipped
                // past.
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
                // The error state replaces the list even when rows are already loaded; retrying
                // reloads from page 1.
                refreshMultipleStatusView.showError();
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
            }
        });
    }

    private void initAdapter() {
        // The adapter reads records directly, so that list must be changed in place and
        // never reassigned.
        baseQuickAdapter = new BaseQuickAdapter<PersonnelList.RecordsBean, BaseViewHolder>(R.layout.item_person, records) {
            @Override
            protected void convert(BaseViewHolder helper, PersonnelList.RecordsBean item) {
                // Adding "" makes a null photo the string "null"; the round default head is shown
                // until the image loads.
                ImageView icon = helper.getView(R.id.icon);
                Glide.with(getActivity())
                        .load(item.getPhoto() + "")
                        .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_head))
                        .into(icon);
                helper.setText(R.id.name,item.getName());
                helper.setText(R.id.phone,item.getMobile());
                helper.setText(R.id.zhiwei,item.getPostValue());
                // Tools.isDoubleClick drops rapid repeat taps so the detail screen is not opened
                // twice.
                helper.itemView.setOnClickListener(v -> {
                    if (Tools.isDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, PersonnelInfoActivity.class);
                    // The id is passed as a String extra under the key "id".
                    intent.putExtra("id",item.getId() + "");
                    LogUtil.i("test","id"+item.getId());
                    mContext.startActivity(intent);
                });
            }
        };
        // One span gives a single-column vertical list.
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
        // Example: with 25 in total, size is 2.5 and the ceiling is 3. After pages 1 to 3 load,
        // page is 4, so 4 > 3 stops loading and shows the toast. With a total of 0, page 1 > 0
        // stops at once.
        float size = pageCount / 10.0f;
        if (page > Math.ceil(size)) {
            // This refreshLayout is the parameter, which hides the field of the same name.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                Toasty.info(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT, true).show();
            }
        } else {
            getData(false);
        }

    }
}
