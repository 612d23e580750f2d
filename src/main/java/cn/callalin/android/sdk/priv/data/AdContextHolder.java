/*
 * Holds the Context CallalinConfig gives when this class first loads.
 */
package cn.callalin.android.sdk.priv.data;

import android.content.Context;

import cn.callalin.android.core.config.CallalinConfig;

public class AdContextHolder {
    public static Context context = CallalinConfig.getContext();
}
