package cn.callalin.android.jifen.lib.taskcenter.mvp.view;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * A shared instance. It acts on whatever activity CallalinConfig reports as current, not on the
 * view's own.
 */
final class BackClickListener implements View.OnClickListener {
    public static final BackClickListener INSTANCE = new BackClickListener();

    @Override
    public final void onClick(View view) {
        CallalinConfig.getCurrentActivity().onBackPressed();
    }
}
