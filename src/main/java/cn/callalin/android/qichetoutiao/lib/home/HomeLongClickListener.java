/*
 * Long-press handler that opens the article-id dialog only when the easter egg is enabled.
 * Returning false otherwise leaves the long press unconsumed.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;

class HomeLongClickListener implements View.OnLongClickListener {
    final NewsHomePageFragment fragment;

    HomeLongClickListener(NewsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!EasterEggSwitch.isEasterEggEnabled()) {
            return false;
        }
        fragment.showArticleIdDialog();
        return true;
    }
}
