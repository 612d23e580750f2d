/*
 * Finishes the activity whose context holds the bar's container. It does nothing if there is no
 * container or if the container's context is not an Activity.
 */
package cn.callalin.android.edu.core.question.common.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Closes the screen that holds the bar.
 */
final class BackClickListener implements View.OnClickListener {
    final TitleOnlyBackBar bar;

    @Override
    public void onClick(View view) {
        ViewGroup container = TitleOnlyBackBar.getContainer(bar);
        if (container != null && container.getContext() instanceof Activity) {
            ((Activity) container.getContext()).finish();
        }
    }

    BackClickListener(TitleOnlyBackBar bar) {
        this.bar = bar;
    }
}
