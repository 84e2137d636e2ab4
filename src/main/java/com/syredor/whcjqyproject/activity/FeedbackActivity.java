/*
 * Lets a company user submit feedback text. The title bar's right text is set to 提交, and its click
 * runs save. save checks the field, posts the company id and the text, and on success shows a
 * toast and closes the screen.
 */
package com.syredor.whcjqyproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.Tools;

import java.util.HashMap;

/**
 * 应用反馈
 */
public class FeedbackActivity extends BaseActivity {
    EditText etFknr;
    private FeedbackActivity mcontext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mcontext = this;
        setmTitle("应用反馈");
        setmRigthText("提交");
    }

    @Override
    public void onRightTextClick(View v) {
        super.onRightTextClick(v);
        save();
    }

    private void save() {
        HashMap<String, Object> map = new HashMap<>();
        // Returns before the progress dialog opens, so an empty field needs no dialog cleanup.
        if(Tools.isNull(Tools.getText(etFknr))){
            showToast("请填写反馈内容");
            return;
        }

        // Prefixing "" turns the id into text. Every step of the getUserInfo().getComInfo() chain
        // must be non-null here, or this line throws.
        map.put("companyId",""+ WHCJQYApplication.getInstance().getUserInfo().getComInfo().getId());//公司id
        map.put("feedbackContent",""+Tools.getText(etFknr));//反馈内容


        LogUtil.i("test","map"+map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:80/blade-safe/app/company/feedbackSubmit", map, new CallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                showToast("保存成功");
                finish();

            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Only the dialog is closed on failure; the screen stays open and the typed text
                // is kept.
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }
    @Override
    public int getLayoutResource() {
        return R.layout.activity_feedback;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_fknr};
    }
}
