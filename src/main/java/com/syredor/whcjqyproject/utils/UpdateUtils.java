/*
 * Checks the server for a newer app version and, if one exists, offers it in a ConfirmDialog. OK
 * hands the download to the system DownloadManager. update works through HttpClient's CallBack:
 * the server's data is read into Version, whose versionCode is compared with the installed one.
 * Failures go to CallBack's default error toast, even on automatic checks.
 */
package com.syredor.whcjqyproject.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.othershe.nicedialog.BaseNiceDialog;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.view.ConfirmDialog;

import java.util.HashMap;

/**
 * The version check: offers a newer version of the app and downloads it.
 */
public class UpdateUtils {

    /**
     * Asks the server for the newest version; a newer one than installed is offered in a dialog,
     * else, unless this is an automatic check, the user is told the app is up to date.
     */
    public static void update(FragmentActivity activity, boolean isAuto) {
        // The params map is empty, so the request address ends in a bare "?". The activity is only
        // the log tag here.
        HttpClient.get(activity, "http://203.0.113.10:80/blade-safe/app/company/appVersion", new HashMap<String, String>(), new CallBack<Version>() {
            @Override
            public void onSuccess(Version version) {
                // A strictly greater code counts as newer. A null version, or an equal or lower
                // code, falls through to the up-to-date branch.
                if (version != null && version.versionCode > installedVersionCode(activity)) {
                    ConfirmDialog.newInstance("发现新版本V" + version.versionName, version.content)
                            .setOkClickListener(new ConfirmDialog.OnClickListener() {
                                @Override
                                public void oKClick(BaseNiceDialog dialog) {
                                    download(activity, version.url);
                                }

                                // Cancel does nothing beyond the dismiss the dialog already
                                // performs.
                                @Override
                                public void cancelClick(BaseNiceDialog dialog) {
                                }
                            })
                            .setMargin(60)
                            .setOutCancel(false)
                            .show(activity.getSupportFragmentManager());
                } else if (!isAuto) {
                    ToastUtils.showInfoToast("已是最新版本");
                }
            }
        });
    }

    /**
     * Returns 0 if the package lookup fails, so any server version with a positive code is then
     * offered.
     */
    private static long installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static void download(Context context, String url) {
        // Saves as a fixed name in the app's external Downloads folder; the system notification
        // shows progress and stays when done.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "whcjqy.apk")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast only confirms the download was queued; nothing here waits for it or installs
        // the file.
        ToastUtils.showInfoToast("开始下载新版本");
    }

    /**
     * The newest version, as the server describes it.
     */
    static class Version {
        /**
         * Gson fills these fields by name from the server's data; a missing field keeps its
         * default, 0 or null.
         */
        int versionCode;
        String versionName;
        String url;
        String content;
    }
}
