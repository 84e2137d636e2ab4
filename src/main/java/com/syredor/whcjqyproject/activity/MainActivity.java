/*
 * Main screen with three tabs: MainFragment, EnterpriseFragment and PersonFragment in a ViewPager,
 * labelled by TabLayout. The fragments are created once, with the activity object. The right title
 * text opens SettingActivity. Every creation of this screen also logs in to IM.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.fragment.EnterpriseFragment;
import com.syredor.whcjqyproject.fragment.MainFragment;
import com.syredor.whcjqyproject.fragment.PersonFragment;

/**
 * The main screen: the project list, the enterprise library and the staff library as tabs; the
 * title's right text leads to the settings.
 */
public class MainActivity extends BaseActivity {

    /**
     * Read by index alongside fragments, so both arrays must keep the same length and order.
     */
    private final String[] titles = {"项目列表", "企业库", "人员库"};
    private final Fragment[] fragments = {MainFragment.newInstance("project"),
            EnterpriseFragment.newInstance("enterprise"), PersonFragment.newInstance("person")};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("首页");
        setmRigthText("设置");
        ViewPager pager = findViewById(R.id.pager);
        // With this behaviour only the visible fragment reaches RESUMED; the other fragments stop
        // at STARTED.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit of 3 covers all three pages, so no tab's view is destroyed when switching tabs.
        pager.setOffscreenPageLimit(fragments.length);
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(pager);
        // Registers the IM call listener, so invites can open the call screen while the app runs.
        WHCJQYApplication.getInstance().loginIM();
    }

    @Override
    public void onRightTextClick(View view) {
        // The base implementation is an empty hook.
        super.onRightTextClick(view);
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }
}
