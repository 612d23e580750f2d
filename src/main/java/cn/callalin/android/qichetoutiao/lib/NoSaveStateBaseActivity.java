/*
 * Keeps the framework from recreating this activity's fragments. onCreate passes null instead of
 * the restored state, and onSaveInstanceState strips the support fragment state key. onCreate then
 * applies the fits-system-windows and status-bar hooks, which subclasses may override.
 */
package cn.callalin.android.qichetoutiao.lib;

import android.os.Bundle;
import android.view.View;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.utils.ScreenUtils;

/**
 * Base of the news screens that rebuild their fragments themselves: no fragment state is saved.
 */
public abstract class NoSaveStateBaseActivity extends CallalinActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means no saved fragment state is handed on to be restored.
        super.onCreate(null);
        setFitsSystemWindow(isFitsSystemWindow());
        // Only mode 1 passes true; any other value counts as the light mode.
        ScreenUtils.setStatusBarMode(getStatusBarMode() == 1, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removes the key under which the support activity saves its fragments, so a later restore
        // has none to rebuild.
        outState.remove("android:support:fragments");
    }

    /** 1 dark status bar text, 0 light. */
    protected int getStatusBarMode() {
        return 1;
    }

    protected boolean isFitsSystemWindow() {
        return true;
    }

    public void setFitsSystemWindow(boolean fits) {
        View content = findViewById(android.R.id.content);
        // Does nothing when the content view cannot be found.
        if (content != null) {
            content.setFitsSystemWindows(fits);
        }
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
