/*
 * Signs a user in with account and password. A login click runs login, which rejects empty trimmed
 * input and posts the account and the Util.md5 of the password through HttpClient.postLogin. On
 * success it records the user in the application, in GenerateTestUserSig for meeting calls and in
 * preferences, then opens MainActivity and closes itself.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.tencent.liteav.debug.GenerateTestUserSig;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.base.SuperBaseActivity;
import com.syredor.whcjqyproject.bean.User;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.ToastUtils;
import com.syredor.whcjqyproject.utils.Toasty;
import com.syredor.whcjqyproject.utils.Tools;
import com.syredor.whcjqyproject.utils.Util;

import java.util.HashMap;

import me.xiaopan.android.preference.PreferencesUtils;

public class LoginActivity extends SuperBaseActivity {
    ImageView ivTop;
    EditText etAccount;
    EditText etPwd;
    Button btLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Bound right after setContentView, since the binder needs the layout's views to exist.
        ButterKnife.bind(this);

    }

    private void login() {
        HashMap<String, Object> map = new HashMap<>();
        // Whitespace-only input counts as empty: "  " trims to "" and is rejected with a warning
        // before any request or dialog starts.
        if ("".equals(etAccount.getText().toString().trim())) {
            ToastUtils.showWarningToast("账号不能为空");
            return;
        }

        if ("".equals(etPwd.getText().toString().trim())) {
            ToastUtils.showWarningToast("密码不能为空");
            return;
        }

        map.put("username", etAccount.getText().toString().trim());//账号
        // The password is sent as Util.md5 of the trimmed text, alongside fixed grant_type, scope
        // and type values.
        map.put("password", Util.md5(etPwd.getText().toString().trim()));//密码
        map.put("grant_type", "password");
        map.put("scope", "all");
        map.put("type", "account");

        CustomDialogUtils.startCustomProgressDialog(this, "请稍等...");
        HttpClient.postLogin(this, "http://203.0.113.10:80/blade-safe/app/company/login", map, new CallBack<User>() {
            @Override
            public void onSuccess(User user) {
                CustomDialogUtils.stopCustomProgressDialog(LoginActivity.this);
                WHCJQYApplication.getInstance().setUser(user);
                // Sets the static userId that IMActivity reads when entering a meeting room, and
                // sets SECRETKEY from the user's sign.
                GenerateTestUserSig.userId = user.getUser_id();
                GenerateTestUserSig.SECRETKEY = user.getUserSign();
                System.out.println(user);
                // The user object and the isLogin flag are saved to preferences as well as to the
                // static WHCJQYApplication.isLogin, so the stored copy lasts beyond the process.
                PreferencesUtils.putObject(LoginActivity.this, "userinfo", user);
                PreferencesUtils.putBoolean(LoginActivity.this, "isLogin", true);
                WHCJQYApplication.isLogin = true;
                Toasty.success(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT, true).show();
                Intent mainintent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(mainintent);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                CustomDialogUtils.stopCustomProgressDialog(LoginActivity.this);
            }
        });
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_account, R.id.et_pwd};
    }

    public void onViewClicked(View view) {
        // Returns early when Tools.isDoubleClick() is true, on top of the binder's debouncing.
        if (Tools.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.bt_login:
                login();
                break;
            default:
                break;
        }
    }
}
