/*
 * Splash screen that waits about two seconds, then opens the main screen or the login screen
 * depending on a stored login flag. If the flag is set at creation, it also requests a fresh user
 * signature for the stored user from the server and saves it into the user info. The delayed
 * switch is a Runnable posted on a Handler. onStart reposts it and onDestroy removes it, so the
 * switch does not fire after the activity is destroyed.
 */
package com.syredor.whcjqyproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.liteav.debug.GenerateTestUserSig;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.WHCJQYApplication;
import com.syredor.whcjqyproject.base.SuperBaseActivity;
import com.syredor.whcjqyproject.http.CallBack;
import com.syredor.whcjqyproject.http.HttpClient;
import com.syredor.whcjqyproject.utils.CustomDialogUtils;
import com.syredor.whcjqyproject.utils.LogUtil;

import java.util.HashMap;

import me.xiaopan.android.preference.PreferencesUtils;

public class StartActivity extends SuperBaseActivity {

	/**
	 * Splash duration in milliseconds.
	 */
	private final static int sleepTime = 2000;
	private Handler handler;
	private MyThread myThread;
	private StartActivity mcontext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		mcontext=this;
		//如果有登录状态，请求服务器重新拿一次userSig
		if(PreferencesUtils.getBoolean(this,"isLogin")){
			getUserSign();
		}
		handler = new Handler();
		myThread = new MyThread();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Removes any pending post first, so running onStart again does not queue the switch
		// twice.
		handler.removeCallbacks(myThread);

		new Thread(new Runnable() {
			@Override
			public void run() {

				// No work happens between the two time reads, so costTime is near 0 and leftTime
				// near 2000; e.g. costTime 1 gives a 1999 ms delay.
				long start = System.currentTimeMillis();
				long costTime = System.currentTimeMillis() - start;
				long leftTime = sleepTime - costTime;
				if (leftTime > 0) {
					handler.postDelayed(myThread, leftTime);
				} else {
					// Reached only if costTime is at least 2000 ms.
					handler.postDelayed(myThread, costTime);
				}
			}
		}).start();
	}

	/**
	 * Called only when isLogin was set at creation; the progress dialog it shows is closed in both
	 * the success and failure callbacks.
	 */
	private void getUserSign(){
		HashMap<String, String> map=new HashMap<>();
		map.put("userId",""+ WHCJQYApplication.getInstance().getUserInfo().getUser_id());
		LogUtil.i("test","map"+map);
		CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等");
		HttpClient.post(this, "http://203.0.113.10:80/blade-service-common/im/userSig", map, new CallBack<String>() {
			@Override
			public void onSuccess(String resultJSON) {
				CustomDialogUtils.stopCustomProgressDialog(mcontext);
				LogUtil.i("test", "result=========userSig received");
				// The response text is stored in three places: the static field of the signature
				// helper, the in-memory user info, and the persisted "userinfo" preference.
				GenerateTestUserSig.SECRETKEY=resultJSON;
				WHCJQYApplication.getInstance().getUserInfo().setUserSign(resultJSON);
				PreferencesUtils.putObject(mcontext,"userinfo", WHCJQYApplication.getInstance().getUserInfo());
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				super.onFailure(errorCode, msg);
				CustomDialogUtils.stopCustomProgressDialog(mcontext);
			}
		});
	}

	/**
	 * Runs on the Handler's thread, the main thread where handler was created in onCreate. It
	 * re-reads the login flag at run time and finishes the splash after starting the next screen.
	 */
	private class MyThread implements Runnable {
		@Override
		public void run() {
			if(PreferencesUtils.getBoolean(mcontext,"isLogin"))
				startActivity(new Intent(mcontext, MainActivity.class));
			else
				startActivity(new Intent(mcontext, LoginActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a pending switch, so a destroyed splash does not start another screen.
		handler.removeCallbacks(myThread);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
