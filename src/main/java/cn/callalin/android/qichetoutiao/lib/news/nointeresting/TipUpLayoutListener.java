/*
 * Places the upward arrow at the anchor item's vertical centre, with the popup content directly
 * below it, once layout has measured them. It removes itself on the first layout pass.
 */
package cn.callalin.android.qichetoutiao.lib.news.nointeresting;

import android.view.ViewTreeObserver;

class TipUpLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NoInterestingActivity activity;

    TipUpLayoutListener(NoInterestingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.setFitsSystemWindow(false);
        int markX = activity.targetX + activity.targetWidth / 2 - activity.markImage.getMeasuredWidth();
        activity.markImage.setTranslationX(markX);
        // The arrow's top starts at the item's vertical centre, and the horizontal placement
        // matches the downward case. For example, targetY 300 and height 100 give markY 350.
        int markY = activity.targetY + activity.targetHeight / 2 - 0;
        activity.markImage.setTranslationY(markY);

        // The content starts just below the arrow. With a 30 px arrow and markY 350, the content
        // is shifted to 380.
        int contentY = markY + activity.markImage.getMeasuredHeight();
        activity.contentLayout.setTranslationY(contentY);
    }
}
