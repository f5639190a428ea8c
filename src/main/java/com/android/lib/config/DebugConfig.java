/*
 * Reads build flags by reflection. A static initializer tries once to load a fixed class into
 * configClass, and the two getters read public static fields from it, returning "" or false when
 * the class or field is missing. isDebugBuild instead reads the static DEBUG field of the
 * BuildConfig class named after the context's package, and returns false when that class or field
 * cannot be found or read.
 */
package com.android.lib.config;

import android.content.Context;

public class DebugConfig {
	private static Class<?> configClass = null;
	
	static {
		try {
			// Runs once, when the class is loaded; a missing class only prints a stack trace, so
			// DebugConfig still loads and configClass stays null.
			configClass = Class.forName("com.android.lib.xyz");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
        }
	}
	
	public static boolean isDebugBuild(Context context) {
		String packageName = context.getPackageName();		
		// For package com.example.game this looks up com.example.game.BuildConfig.
		String className = packageName + ".BuildConfig";
        
        boolean isDebugBuild = true;
        Class<?> c;
		try {
			c = Class.forName(className);
			if (c != null) {	        	
	        	java.lang.reflect.Field field;
				field = c.getDeclaredField("DEBUG");
				// The null receiver works because DEBUG is read as a static field.
				isDebugBuild = field.getBoolean(null);
	        }
		} catch (ClassNotFoundException e1) {
			isDebugBuild = false;
			e1.printStackTrace();
		} catch (NoSuchFieldException e) {
			isDebugBuild = false;
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			isDebugBuild = false;
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			isDebugBuild = false;
			e.printStackTrace();
		}
		return isDebugBuild;
	}
	
	public static String getLogTag() {
		String logTag = "";
		if (configClass != null) {
			try {	        	
	        	// getField finds only public fields; a missing field or a non-String value leaves
	        	// logTag empty.
	        	java.lang.reflect.Field field = configClass.getField("LOG_TAG");
	        	logTag = (String)field.get(null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return logTag;
	}
	
	public static boolean isUmengGameSdkSupported() {
		boolean isUmengGameSdkSupported = false;
		if (configClass != null) {
			try {	        	
	        	java.lang.reflect.Field field = configClass.getField("UMENG_GAME_SDK_SUPPORT");
	        	isUmengGameSdkSupported = field.getBoolean(null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return isUmengGameSdkSupported;		
	}
}
