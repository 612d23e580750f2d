package cn.callalin.android.saturn.owners.common;

import cn.callalin.android.saturn.core.activity.SaturnActivity;

/**
 * A community screen that knows whether it has been destroyed, for answers that come back late.
 */
public abstract class SaturnBaseActivity extends SaturnActivity {
    public boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
