/*
 * Ends the loading phase of the news details activity. It hides the loading view, shows extraView
 * when the settings ask for it, and moves the article list back to the article's saved first
 * position and pixel offset. It does nothing once the activity is destroyed.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.ToutiaoSettings;

class LoadingHideRunnable implements Runnable {
    final NewsDetailsActivity activity;

    LoadingHideRunnable(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.destroyed) {
            return;
        }
        this.activity.findViewById(R.id.news_details_loading).setVisibility(8);
        if (ToutiaoSettings.getDefault().shouldShowExtraView()) {
            this.activity.extraView.setVisibility(0);
        }
        // Restore the saved scroll position of the article list
        if (this.activity.listFragment != null && this.activity.article != null && this.activity.article.firstPosition != null && this.activity.article.scrollY != null) {
            // prepareScrollRestore is called before the list moves, and setSelectionFromTop
            // receives the saved position and the saved offset from the top.
            this.activity.prepareScrollRestore();
            this.activity.listFragment.getListView().setSelectionFromTop(this.activity.article.firstPosition, this.activity.article.scrollY);
        }
    }
}
