/*
 * Click handler that ends the given medal fragment by calling its doFinish on every click.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MedalFragment fragment;

    BackClickListener(MedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doFinish();
    }
}
