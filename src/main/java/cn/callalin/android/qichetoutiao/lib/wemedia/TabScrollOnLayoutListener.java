/*
 * After layout, scrolls the tag strip right by the summed measured widths of the tags before the
 * selected one. It removes itself first, so it runs only once.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.view.ViewTreeObserver;

class TabScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WeMediaPageActivity activity;

    TabScrollOnLayoutListener(WeMediaPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: index 2 with widths 100 and 120 scrolls to 220; an index past the list stops at
        // the list's end.
        int count = Math.min(activity.selectedTagIndex, activity.tagViews.size());
        int width = 0;
        for (int i = 0; i < count; i++) {
            width += activity.tagViews.get(i).getMeasuredWidth();
        }
        activity.tagScrollView.scrollTo(width, 0);
    }
}
