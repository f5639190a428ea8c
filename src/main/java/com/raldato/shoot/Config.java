/*
 * Process-wide static settings for the game. Defaults come from the field initialisers, and init
 * overrides them from the SHOOT_VERSION manifest meta-data before calling xyz.init. Other classes
 * read version and the flags directly, so any value read before init runs is the default;
 * PayApplication calls init first in its onCreate.
 */
package com.raldato.shoot;

import android.content.Context;

import com.android.lib.metadata.MetaDataReader;
import com.android.lib.xyz;

public class Config {
	
	//根据渠道管理版本
	public enum SHOOT_VERSION {
		VER_SKYMOBI, 
		VER_SKYMOBI_2,
		VER_SKYMOBI_TINYGAME,
		VER_SKYMOBI_TIANXU,
		VER_SKYMOBI_SHMOPU,
		VER_ATET_TIANXU,
		VER_UUCUN,
		VER_MM_SMS,
		VER_MM_SMS_CRAZY,
		VER_MM_SMS_NEWYEAR,
		VER_MM_SMS_TIANXU,
		VER_MM_SMS_TIANXU_CRAZY,
		VER_MM_SMS_TIANXU_NEWYEAR,
		VER_MM_SMS_TIANXU_BOSS,
		VER_CMGC, 
		VER_YBILLING
	}
	
	//默认版本
	public static SHOOT_VERSION version = SHOOT_VERSION.VER_SKYMOBI;
	
	public static boolean enableVibration = false;
	
	public static boolean defaultBilling = true;

	public static boolean testMode = false;
	
	/**
	 * Turned on only by the CMGC branch; when set, PayActivity shows success toasts.
	 */
	public static boolean showToast = false;
	
	/**
	 * 游戏中声音开关
	 */
	public static boolean soundOn = true;
	/**
	 * 游戏中音乐开关
	 */
	public static boolean musicOn = true;
	/**
	 * 游戏中震动开关
	 */
	public static boolean vibrateOn = true;

	/**
	 * 游戏是否启用友盟统计模块
	 */
	public static boolean hasUmengStats = true;

	/**
	 * 是否展示广告
	 */
	public static boolean showAds = true;
	
	public static boolean showRank = true;

	public static boolean pushEnabled = true;
	
	/**
	 * 启动困难模式
	 */
	public static boolean hardMode = false;
	
	public static boolean cmgcMode = false;
	
	/**
	 * Set true only for the shoot_mmsmsbilling and shoot_mmsms_tianxu_crazy versions.
	 */
	public static boolean needsSmsCharge = false;
	
	// 初始化系统设置项
	public static void init(Context context) {	
		//根据版本，设置不同的配置
		readVersion(context);
		
		//初始化配置
		xyz.init();
	}
	
	/**
	 * Matches the meta-data string case-insensitively against fixed names, so "SHOOT_CMGC" selects
	 * VER_CMGC. Each branch assigns version and may clear defaultBilling or hasUmengStats or set
	 * other flags. Flags a branch does not touch keep their current values, and an unknown string
	 * changes nothing.
	 */
	private static void readVersion(Context context) {
		//读取版本配置
		String shootVersion = MetaDataReader.getAppMetaData(context, "SHOOT_VERSION");
		if(shootVersion.equalsIgnoreCase("shoot_skymobi")) {
			version = SHOOT_VERSION.VER_SKYMOBI;
		}  else if(shootVersion.equalsIgnoreCase("shoot_skymobi_2")) {
			version = SHOOT_VERSION.VER_SKYMOBI_2;
		} else if(shootVersion.equalsIgnoreCase("shoot_skymobi_tinygame")) {
			version = SHOOT_VERSION.VER_SKYMOBI_TINYGAME;
		} else if(shootVersion.equalsIgnoreCase("shoot_skymobi_tianxu")) {
			version = SHOOT_VERSION.VER_SKYMOBI_TIANXU;
		} else if(shootVersion.equalsIgnoreCase("shoot_skymobi_shmopu")) {
			version = SHOOT_VERSION.VER_SKYMOBI_SHMOPU;
		} else if(shootVersion.equalsIgnoreCase("shoot_atet_tianxu")) {	
			version = SHOOT_VERSION.VER_ATET_TIANXU;
		} else if(shootVersion.equalsIgnoreCase("shoot_uucun")) {
			version = SHOOT_VERSION.VER_UUCUN;
			hasUmengStats = false;
		} else if(shootVersion.equalsIgnoreCase("shoot_ybilling")) {
			version = SHOOT_VERSION.VER_YBILLING;
		} else if(shootVersion.equalsIgnoreCase("shoot_mmsmsbilling")) {	
			version = SHOOT_VERSION.VER_MM_SMS;
			// Every MM SMS branch turns off defaultBilling, but only some of them also require SMS
			// charging.
			defaultBilling = false;
			needsSmsCharge = true;
		} else if(shootVersion.equalsIgnoreCase("shoot_mmsms_crazy")) {	
			version = SHOOT_VERSION.VER_MM_SMS_CRAZY;
			defaultBilling = false;
		} else if(shootVersion.equalsIgnoreCase("shoot_mmsms_newyear")) {	
			version = SHOOT_VERSION.VER_MM_SMS_NEWYEAR;
			defaultBilling = false;
		} else if(shootVersion.equalsIgnoreCase("shoot_mmsms_tianxu")) {	
			version = SHOOT_VERSION.VER_MM_SMS_TIANXU;
			defaultBilling = false;
		} else if(shootVersion.equalsIgnoreCase("shoot_mmsms_tianxu_crazy")) {	
			version = SHOOT_VERSION.VER_MM_SMS_TIANXU_CRAZY;
			defaultBilling = false;
			needsSmsCharge = true;
		} else if(shootVersion.equalsIgnoreCase("shoot_mmsms_tianxu_newyear")) {	
			version = SHOOT_VERSION.VER_MM_SMS_TIANXU_NEWYEAR;
			defaultBilling = false;
		} else if(shootVersion.equalsIgnoreCase("shoot_mmsms_tianxu_boss")) {	
			version = SHOOT_VERSION.VER_MM_SMS_TIANXU_BOSS;
			defaultBilling = false;
		} else if(shootVersion.equalsIgnoreCase("shoot_cmgc")) {
			// CMGC also enables cmgcMode and showToast, and PayApplication loads an extra native
			// library for it.
			version = SHOOT_VERSION.VER_CMGC;
			defaultBilling = false;
			hasUmengStats = false;
			cmgcMode = true;
			showToast = true;
		}
	}
}
