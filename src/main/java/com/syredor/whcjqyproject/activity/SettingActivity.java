/*
 * Settings screen that routes taps on its rows to feedback, about, cache clearing, update checking
 * and logout. ButterKnife.bind in onCreate fills the view fields and wires their clicks to
 * onViewClicked, then the user's nickname is shown in the me row. Cache clearing deletes files on
 * a worker thread and reports back to a Handler created on the calling thread. That Handler shows
 * a toast and, on success, refreshes the displayed cache size. Logout happens only after the user
 * confirms a dialog.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.base.BaseActivity;
import com.syredor.whcjqyproject.utils.FileUtils;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.ToastUtils;
import com.syredor.whcjqyproject.utils.Tools;
import com.syredor.whcjqyproject.utils.UpdateUtils;
import com.syredor.whcjqyproject.view.ConfirmDialog;

import java.io.File;

//设置界面
public class SettingActivity extends BaseActivity {
    SuperTextView yyfk;
    SuperTextView gywm;
    SuperTextView qchc;
    SuperTextView bbgx;
    Button offLogin;
    SuperTextView me;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields from the layout; me is used on the next lines and is null before
        // this call.
        ButterKnife.bind(this);
        setmTitle("设置");
        // The empty-string prefix turns the nickname into text, so a null nickname is shown as
        // "null".
        me.setLeftTopString("" + WHCJQYApplication.getInstance().getUserInfo().getNick_name());

    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_setting;
    }

    public void onViewClicked(View view) {
        if (Tools.isDoubleClick()) {// 按钮防钝重
            return;
        }
        switch (view.getId()) {
            case R.id.yyfk:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.gywm:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.qchc:
                clearAppCache();
                break;
            case R.id.bbgx:
                UpdateUtils.update(this, false);
                break;
            case R.id.off_login:
                showLogoffDialog();
                break;
        }
    }
    public void showLogoffDialog() {
        // setOutCancel(false) keeps the dialog open on taps outside it, so the user has to choose
        // OK or cancel; only OK logs off.
        ConfirmDialog.newInstance("提示", "退出系统, 是否继续?")
                .setOkClickListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void oKClick(BaseNiceDialog dialog) {
                        LogUtil.i("test","oKClick");
                        WHCJQYApplication.getInstance().logoff();
                    }

                    @Override
                    public void cancelClick(BaseNiceDialog dialog) {
                        LogUtil.i("test","cancelClick");
                    }
                })
                .setMargin(60)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }
    public void clearAppCache() {
        // Created without a looper argument, the Handler binds to the looper of the thread calling
        // clearAppCache, the main thread when reached from a click, so handleMessage can update
        // qchc.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d("test", "handlerMessage: ");
                // what is 1 only when all four folders were cleared without an exception; -1 means
                // one of them threw.
                if (msg.what == 1) {
                    setAppCache();
                    Log.d("test", "handlerMessage: 缓存清除完毕");
                    ToastUtils.showSuccessToast("缓存清除完毕");
                } else {
                    ToastUtils.showErrorToast("缓存清除失败");
                    Log.d("test", "handlerMessage: 缓存清除失败");
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("test", "run: ");
                Message message = new Message();
                try {
                    // The folders are cleared in this order, and the first exception skips the
                    // remaining ones and reports failure.
                    FileUtils.clearCacheFolder(new File(WHCJQYApplication.BASEDIR), System.currentTimeMillis());
                    FileUtils.clearCacheFolder(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), System.currentTimeMillis());

                    FileUtils.clearCacheFolder(getExternalCacheDir(), System.currentTimeMillis());
                    FileUtils.clearCacheFolder(getCacheDir(), System.currentTimeMillis());

                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                }
                // Hands the result to the handler so the toast and view update run on the
                // handler's thread, not on this worker thread.
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Recomputes the cache size after clearing and shows it as the right-hand text of the
     * clear-cache row.
     */
    private void setAppCache() {
        String cacheSize = FileUtils.getAppCache(this);
        Log.d("test", "setAppCache: 重新显示缓存大小");
        Log.d("test", "setAppCache: 当前缓存" + cacheSize);
        qchc.setRightString(cacheSize);
    }
}
