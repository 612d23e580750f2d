/*
 * Hides the subscribe fragment's tip view when clicked.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {
    final SubscribeFragment subscribeFragment;

    HideOnClickListener(SubscribeFragment subscribeFragment) {
        this.subscribeFragment = subscribeFragment;
    }

    public void onClick(View view) {
        // 8 is View.GONE, so the tip also stops taking layout space.
        this.subscribeFragment.tipView.setVisibility(8);
    }
}
