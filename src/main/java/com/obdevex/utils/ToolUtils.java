/*
 * Shared helpers; getMetaValue reads the application's manifest meta-data.
 */
package com.obdevex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ToolUtils {

    /**
     * 读取AndroidManifest中application的meta-data
     * @return the value as a string (numeric values come back as Integer), or null when it is missing
     */
    public static String getMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = ai.metaData == null ? null : ai.metaData.get(metaKey);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
