package cn.callalin.android.qichetoutiao.lib.bind;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;
import cn.callalin.android.qichetoutiao.lib.detail.OpenWithToutiaoManager;

/**
 * Remembers when the bound app was last found, so the daily reminder stops once it is gone.
 */
public class BindClockHelper {
    public void checkBind() {
        EasterEggSwitch.setLongValue("bind_checked_at", OpenWithToutiaoManager.isBound(CallalinConfig.getContext()) ? System.currentTimeMillis() : 0);
    }
}
