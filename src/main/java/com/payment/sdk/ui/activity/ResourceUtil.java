/*
 * Resolves resource ids at runtime by name and type through Resources.getIdentifier, so code can
 * reach layouts and other resources without compiled R constants. Each public getter fixes the
 * type string and delegates to getResByName, which returns 0 when nothing matches.
 */
package com.payment.sdk.ui.activity;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {

    private static final String DRAWABLE_TYPE = "drawable";
    private static final String ID_TYPE = "id";
    private static final String LAYOUT_TYPE = "layout";
    private static final String ANIM_TYPE = "anim";
    private static final String STYLE_TYPE = "style";
    private static final String STRING_TYPE = "string";
    private static final String ARRAY_TYPE = "array";
    /**
     * Taken from the first context passed in and reused for every later lookup.
     */
    private static Resources _resource;

    public static final int getDrawable(Context context, String name) {
        return getResByName(context, name, DRAWABLE_TYPE);
    }

    public static final int getId(Context context, String name) {
        return getResByName(context, name, ID_TYPE);
    }

    public static final int getLayout(Context context, String name) {
        return getResByName(context, name, LAYOUT_TYPE);
    }

    public static final int getAnim(Context context, String name) {
        return getResByName(context, name, ANIM_TYPE);
    }

    public static final int getStyle(Context context, String name) {
        return getResByName(context, name, STYLE_TYPE);
    }

    public static final int getString(Context context, String name) {
        return getResByName(context, name, STRING_TYPE);
    }

    public static final int getArray(Context context, String name) {
        return getResByName(context, name, ARRAY_TYPE);
    }


    private static final int getResByName(Context context, String name, String type) {
        // Caches the application context's resources rather than the caller's, so no Activity's
        // resources are held.
        if (_resource == null) {
            _resource = context.getApplicationContext().getResources();
        }
        // Searches the application's own package: for example, getLayout(ctx, "sky_payui_3") finds
        // layout/sky_payui_3 there.
        return _resource.getIdentifier(name, type, context.getApplicationContext().getPackageName());
    }
}
