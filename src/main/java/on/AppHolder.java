package on;

import android.app.Application;

import cn.callalin.android.core.config.CallalinConfig;

public class AppHolder {
    public static Application getApp() {
        return CallalinConfig.getContext();
    }
}
