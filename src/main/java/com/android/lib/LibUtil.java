package com.android.lib;

import android.content.Context;

import com.android.lib.metadata.MetaDataReader;

/**
 * The test mark of a build. A build is marked only by the LIB_INDEX meta-data its manifest
 * declares; without it the index is -1, which marks nothing.
 */
public class LibUtil {
	public static int getIndex(Context context) {
		String index = MetaDataReader.getAppMetaData(context, "LIB_INDEX");
		if (StringUtils.isEmpty(index)) {
			return -1;
		}
		return Integer.parseInt(index);
	}

	public static boolean isTest(int index, int testIndex) {
		return index == testIndex;
	}
}
