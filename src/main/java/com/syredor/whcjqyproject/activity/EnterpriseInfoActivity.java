/*
 * Loads one company's details by the "Id" intent extra and fills the labelled rows with them.
 * onCreate reads the id before calling getData, which sends it as the request parameter, and the
 * callback writes each response field into its view. When the id equals the logged-in user's own
 * company id, a right-hand title text appears that opens PersonActivity with self set to "1".
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.bean.EnterpriseInfo;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.LogUtil;

import java.util.HashMap;

public class EnterpriseInfoActivity extends BaseActivity {

    TextView name;
    SuperTextView ssqy;
    SuperTextView xmbh;
    TextView tvXmmc;
    TextView xmdz;
    TextView zbht;
    TextView cns;
    SuperTextView sfgz;
    SuperTextView hyzgbm;
    SuperTextView xmztbsj;
    SuperTextView xmjl;
    SuperTextView xmzbsj;
    SuperTextView gq;
    SuperTextView htjgrq;
    SuperTextView sjdw;
    private EnterpriseInfoActivity mcontext;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mcontext = this;
        setmTitle("企业详情");
        id = getIntent().getStringExtra("Id");
        // The id is compared against the logged-in user's company, so only that company's page
        // gets the right-hand text.
        if (id.equals(WHCJQYApplication.getInstance().getUserInfo().getComInfo().getId())) {
            setmRigthText("企业人员");
        }
        getData();
    }


    @Override
    public void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent intent = new Intent(mcontext, PersonActivity.class);
        // The extra is the string "1", not a boolean.
        intent.putExtra("self", "1");
        startActivity(intent);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_enterpriseinfo;
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", id);
        LogUtil.i("test", "map" + map);
        // The dialog started here is stopped in both onSuccess and onFailure, so every finished
        // request closes it.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等");
        HttpClient.get(this, "http://203.0.113.10:8080/api/blade-data-center/app/company/companyInfoDetail", map, new CallBack<EnterpriseInfo>() {
            @Override
            public void onSuccess(EnterpriseInfo info) {
                // A null response leaves every view as laid out and only closes the dialog.
                if (info != null) {
                    name.setText(info.getName());
                    // The view names do not follow the data. For example, ssqy shows the level,
                    // xmbh the unified code, and sjdw the value of getLiabilityTel. When changing
                    // a row, go by these setter lines, not the view names.
                    ssqy.setRightString(info.getLevel());
                    xmbh.setRightString(info.getUnifiedCode());
                    xmdz.setText(info.getRegionName());
                    zbht.setText(info.getAddress());
                    cns.setText(info.getRegisterAddress());
                    sfgz.setRightString(info.getTypeValue());
                    hyzgbm.setRightString(info.getTel());
                    xmztbsj.setRightString(info.getRegisterDate());
                    xmjl.setRightString(info.getAssets());
                    xmzbsj.setRightString(info.getLegalName());
                    gq.setRightString(info.getLegalTel());
                    htjgrq.setRightString(info.getLiabilityName());
                    sjdw.setRightString(info.getLiabilityTel());
                }
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only closes the dialog, and the rows keep their layout values.
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }


}
