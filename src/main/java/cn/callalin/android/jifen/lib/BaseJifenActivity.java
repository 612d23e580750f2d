package cn.callalin.android.jifen.lib;

import cn.callalin.android.core.config.CallalinActivity;

/**
 * Base of the coin screens.
 */
public abstract class BaseJifenActivity extends CallalinActivity {
}
