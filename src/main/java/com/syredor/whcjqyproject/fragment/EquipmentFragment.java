/*
 * Shows a paged list of equipment records for one type and project in a pull-to-refresh list.
 * newInstance stores the type and project id as arguments. onViewCreated reads them, wires the
 * refresh, load-more and retry listeners, builds the adapter and fetches page one. getData sends
 * the page number, a page size of 10, the user id, the type and the project id; its callback
 * appends records, advances page and switches the status view between content, empty and error.
 * records is shared with the adapter, so changes to it show after notifyDataSetChanged.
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
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.bean.EquipmentList;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.Toasty;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EquipmentFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    RecyclerView recyView;
    ClassicsHeader header;
    SmartRefreshLayout refreshLayout;
    MultipleStatusView refreshMultipleStatusView;
    /**
     * Holds the total from the last successful reply; onLoadMore divides it by the page size of 10
     * to find the last page.
     */
    private int pageCount;
    private String type;
    private String projId;


    /**
     * The same list object backs the adapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<EquipmentList.RecordsBean> records = new ArrayList<>();
    /**
     * Next page number to request; a refresh resets it to 1, and each non-empty reply adds one.
     */
    protected int page = 0;
    /**
     * Only the very first request shows the status view's loading state; later ones use a progress
     * dialog instead.
     */
    private boolean isFirst = true;
    private View rootView;


    BaseQuickAdapter<EquipmentList.RecordsBean, BaseViewHolder> baseQuickAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("test", "onCreateView");
        // 避免重复 inflate
        if (null == rootView)
            rootView = inflater.inflate(R.layout.fragment_equipment, null);
        // Binding runs on every call, so the fields point into the cached view even when the
        // fragment's view is created again.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
    public static EquipmentFragment newInstance(String type,String projId) {
        EquipmentFragment fragment = new EquipmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("projId", projId);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, type and projId stay null and are put into the request map as null
        // values.
        type = getArguments() != null ? getArguments().getString("type") : null;
        projId = getArguments() != null ? getArguments().getString("projId") : null;
        LogUtil.i("test", "onCreateView type" + type);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);


        //点击重试
        refreshMultipleStatusView.setOnRetryClickListener(v ->
                getData(true)
        );
        // The adapter must exist before getData runs, since the reply handler calls
        // notifyDataSetChanged on it.
        initAdapter();
        getData(true);
    }

    private void initAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<EquipmentList.RecordsBean, BaseViewHolder>(R.layout.item_equipment, records) {
            @Override
            protected void convert(BaseViewHolder helper, EquipmentList.RecordsBean item) {
                helper.setText(R.id.name, item.getSerialNumber());
                helper.setText(R.id.cqdw, item.getDeviceEnterpriseName());
                helper.setText(R.id.babh, item.getRegistrationNumber());
                helper.setText(R.id.sbxh, item.getEquipmentModel());
                helper.setText(R.id.zzdw, item.getProductionUnit());

            }
        };
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyView.setLayoutManager(manager);
        recyView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.openLoadAnimation();
    }

    private void getData(boolean isRefresh) {
        if (isRefresh) {
            //刷新
            page = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("equipmentTypeKey", type);
        // The user id comes from the application's stored user info and is sent as a string.
        params.put("userId", WHCJQYApplication.getInstance().getUserInfo().getUser_id()+"");
        params.put("projId",projId);
        params.put("current", Integer.toString(page));
        params.put("size", "10");

        LogUtil.i("test", "map" + params);
        if (isFirst) {
            refreshMultipleStatusView.showLoading();
            isFirst = false;
        } else {
            CustomDialogUtils.startCustomProgressDialog(getActivity(), "请稍等");
        }

        HttpClient.get(this, "http://203.0.113.10:8080/api/blade-data-center/app/company/devicePageList", params, new CallBack<EquipmentList>() {
            @Override
            public void onSuccess(EquipmentList result) {
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
                // Guards against the field being null, which it is after the binder's unbind has
                // run.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Old records are cleared only once the refresh reply arrives, so the previous
                // list stays on screen while waiting and is kept if the request fails.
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
                        // page advances only when records came back, so an empty page is requested
                        // again on the next load-more.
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
                // Any failure shows the error state, whose retry click reloads from page one, even
                // when earlier pages are already listed.
                refreshMultipleStatusView.showError();
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
            }

        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With a total of 25, ceil(2.5) = 3, so requests run while page is 1, 2 or 3 and stop once
        // page reaches 4. With a total of 0 the limit is 0, so after a refresh leaves page at 1
        // nothing more loads.
        float result = (float) pageCount / 10;
        if (page <= Math.ceil(result)) {
            getData(false);
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                // Instead of making a request, this closes the loader and shows a short info toast
                // marking the end of the list.
                Toasty.info(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT, true).show();
            }
        }
    }

}
