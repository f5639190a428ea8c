/*
 * Looks up one manifest meta-data value for a package through PackageManager and returns it as a
 * string. It returns null when the package is unknown, the bundle is absent or the key is missing;
 * getAppMetaData runs the same lookup for the calling app's own package.
 */
package com.android.lib.metadata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class MetaDataReader {
	public static String getPackageMetaData(Context context, String packageName, String metaDataName) {
		PackageManager pm = context.getPackageManager();		
		
		try {
			PackageInfo packageinfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data
			if (packageinfo.applicationInfo.metaData == null) {
				return null;
			}
			Object metaData = packageinfo.applicationInfo.metaData.get(metaDataName);
			if (metaData != null) {
				if (metaData instanceof String) {
					return (String) metaData;
				} else if (metaData instanceof Integer) {
					// Non-string values go through String.valueOf, so an integer 5 becomes "5" and
					// a boolean true becomes "true".
					return String.valueOf(metaData);
				} else {
					return String.valueOf(metaData);
				} 
			}
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package prints a stack trace and then falls through to return null.
			e.printStackTrace();
		}	
		
		return null;
	}
	
	public static String getAppMetaData(Context context, String metaDataName) {
		String packageName = context.getPackageName();
		return getPackageMetaData(context, packageName, metaDataName);
	}
}
