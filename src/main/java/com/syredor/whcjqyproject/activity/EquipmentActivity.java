/*
 * Shows one scrollable tab per device type for a project. onCreate reads projId from the intent
 * and calls getData, which fetches the type list. On success, each type adds its dictValue to
 * strings as a tab title, and adds an EquipmentFragment built from its dictKey and projId to
 * fragments. MyPagerAdapter then serves both lists by position, so the two lists must stay the
 * same length and order.
 */
package com.syredor.whcjqyproject.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.bean.EquipmentType;
import com.syredor.whcjqyproject.fragment.EquipmentFragment;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备信息
 */
public class EquipmentActivity extends BaseActivity {
    TabLayout tab;
    ViewPager pager;
    /**
     * Filled only in onSuccess, in step with strings, so index i here is the page for title i.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private EquipmentActivity mcontext;
    private ArrayList<String> strings;
    private MyPagerAdapter adapter;
    /**
     * Comes from the projId intent extra and is passed unchanged to every page fragment, so a
     * missing extra reaches them as null.
     */
    private String projId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        ButterKnife.bind(this);
        projId=getIntent().getStringExtra("projId");
        setmTitle("设备信息");
        getData();
    }
    private void getData() {
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等");
        HashMap<String, Object> map = new HashMap<>();
        HttpClient.get(this, "http://203.0.113.10:8080/api/blade-data-center/app/company/deviceTypeList", map, new CallBack<List<EquipmentType>>() {
            @Override
            public void onSuccess(List<EquipmentType> list) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // Tabs are built only when Tools.ListisNull(list) is false. Otherwise the pager
                // keeps no adapter and no tabs appear, though the dialog was already closed above.
                if(!Tools.ListisNull(list)) {
                    strings = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        EquipmentType equipmentType = list.get(i);
                        strings.add(equipmentType.getDictValue());
                        fragments.add(EquipmentFragment.newInstance(equipmentType.getDictKey(),projId));
                    }
                    adapter = new MyPagerAdapter(getSupportFragmentManager());
                    tab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // The adapter must be on the pager before setupWithViewPager, which reads the
                    // tab titles from getPageTitle.
                    pager.setAdapter(adapter);
                    // Keeps every page alive off screen. For example, 5 types keep all 5
                    // fragments, so switching tabs does not recreate them.
                    pager.setOffscreenPageLimit(fragments.size());
                    tab.setupWithViewPager(pager);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // strings stays null until a successful load, which is why it is checked before use
            // here and in getPageTitle.
            return Tools.ListisNull(strings) ?  0:strings.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Tools.ListisNull(strings) ? "" : strings.get(position);
        }
    }
    @Override
    public int getLayoutResource() {
        return R.layout.activity_equipment;
    }
}
