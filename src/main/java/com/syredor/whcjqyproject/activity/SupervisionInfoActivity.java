/*
 * Shows a project's supervision records as one tab per improve type. onCreate takes the project id
 * and requests the improve-type list. On success, each type adds a title and a
 * SupervisionFragment, built from the type's key and the project id, and the pager and tabs are
 * then set up. The progress dialog opened before the request is closed on both success and
 * failure.
 */
package com.syredor.whcjqyproject.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.bean.EquipmentType;
import com.syredor.whcjqyproject.fragment.SupervisionFragment;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 安全监督信息: one tab of the project's supervision records per improve type.
 */
public class SupervisionInfoActivity extends BaseActivity {

    /**
     * Kept parallel to fragments: entry i is the tab title for fragment i. Both lists are filled
     * only in onSuccess.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Taken from the "projId" extra and handed to every tab's fragment.
     */
    private String projId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projId = getIntent().getStringExtra("projId");
        setmTitle("安全监督信息");
        getData();
    }

    private void getData() {
        CustomDialogUtils.startCustomProgressDialog(this, "请稍等");
        // GET request with no parameters; the callback expects the body as a list of dictionary
        // entries.
        HttpClient.get(this, "http://203.0.113.19:80/blade-safe/app/company/improveTypeList", new HashMap<String, String>(), new CallBack<List<EquipmentType>>() {
            @Override
            public void onSuccess(List<EquipmentType> list) {
                CustomDialogUtils.stopCustomProgressDialog(SupervisionInfoActivity.this);
                // When Tools.ListisNull(list) holds, returns before any adapter is set, so the
                // screen shows no tabs.
                if (Tools.ListisNull(list)) {
                    return;
                }
                for (EquipmentType improveType : list) {
                    titles.add(improveType.getDictValue());
                    // The dictKey selects the records the fragment shows; the dictValue becomes
                    // the tab title above.
                    fragments.add(SupervisionFragment.newInstance(improveType.getDictKey(), projId));
                }
                ViewPager pager = findViewById(R.id.pager);
                pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @Override
                    public int getCount() {
                        return fragments.size();
                    }

                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return titles.get(position);
                    }
                });
                // Keeps every page alive, however many types the server returns, so no tab reloads
                // when revisited.
                pager.setOffscreenPageLimit(fragments.size());
                TabLayout tab = findViewById(R.id.tab);
                // The tab count comes from the server, so the tabs scroll instead of squeezing to
                // fit.
                tab.setTabMode(TabLayout.MODE_SCROLLABLE);
                tab.setupWithViewPager(pager);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(SupervisionInfoActivity.this);
            }
        });
    }

    @Override
    public int getLayoutResource() {
        // Reuses a layout that must contain the pager and tab ids used above.
        return R.layout.activity_equipment;
    }
}
