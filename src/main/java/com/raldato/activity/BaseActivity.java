/*
 * Base activity that, on creation, stores the application context in a static field, configures
 * logging from the debug setting, and initialises the statistics and online-parameter modules.
 * Subclasses then get analytics pause and resume reporting around their own lifecycle.
 */
package com.raldato.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.Logger;
import com.android.lib.config.DebugConfig;
import com.umeng.UmengImpl;

public class BaseActivity extends Activity {
	/**
	 * Null until the first subclass instance runs onCreate, and reassigned on each creation after
	 * that.
	 */
	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();

		// 根据debug配置信息，初始化日志输出
		Logger.setEnabled(DebugConfig.isDebugBuild(this));
		Logger.setTag(DebugConfig.getLogTag());

		// 初始化统计模块
		UmengImpl.init(this);

		// 初始化在线参数
		UmengImpl.OnlineConfig.init(this);

		initLayout();
	}

	private void initLayout() {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 统计模块
		UmengImpl.Analytics.onResume(this);
	}

	@Override
	protected void onPause() {
		// 统计模块
		UmengImpl.Analytics.onPause(this);

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
