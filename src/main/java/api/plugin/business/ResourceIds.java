/*
 * Turns resource names into ids at runtime by asking the application Resources for a name under a
 * given type, in the app's own package.
 */
package api.plugin.business;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIds {

	public static final int getId(Context context, String idName) {
		return getResourceId(context, idName, "id");
	}
	
	public static final int getLayoutId(Context context, String layoutName) {
		return getResourceId(context, layoutName, "layout");
	}
	
	private static final int getResourceId(Context context, String idName, String type) {
		// The Resources object is cached statically on the first call, and later calls reuse it
		// whatever context they pass. An unknown name yields 0.
		if (resources == null) {
			resources = context.getApplicationContext().getResources();
		}
		
		return resources.getIdentifier(idName, type, context.getApplicationContext().getPackageName());
	}
	
	private static Resources resources = null;
}
