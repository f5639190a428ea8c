/*
 * Application startup reads the build configuration first, because the native library choice below
 * depends on Config.version, then initialises the payment engine with the application context.
 */
package com.raldato.activity;

import android.app.Application;
import android.content.Context;

import com.raldato.shoot.Config;
import com.payment.PaymentManager;

public class PayApplication extends Application {
	private void initPayment(Context appContext) {
		PaymentManager.initApplication(appContext);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// 初始化系统配置
		Config.init(getApplicationContext());

		// 根据不同版本加载不同的so
		if (Config.version == Config.SHOOT_VERSION.VER_CMGC) {
			System.loadLibrary("megjb");
		}

		initPayment(getApplicationContext());
	}
}
