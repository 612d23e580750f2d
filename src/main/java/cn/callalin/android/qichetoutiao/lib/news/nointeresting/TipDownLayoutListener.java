/*
 * Places the downward arrow and the popup content above the anchor item once layout has measured
 * them. It removes itself first, so it runs only for the first layout pass.
 */
package cn.callalin.android.qichetoutiao.lib.news.nointeresting;

import android.view.ViewTreeObserver;

class TipDownLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NoInterestingActivity activity;

    TipDownLayoutListener(NoInterestingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.setFitsSystemWindow(false);

        // The arrow's right edge lands on the item's horizontal centre. For example, targetX 100,
        // width 400 and arrow width 40 give markX 260.
        int markX = activity.targetX + activity.targetWidth / 2 - activity.markImage.getMeasuredWidth();
        activity.markImage.setTranslationX(markX);
        // The arrow's bottom lands on the item's vertical centre. For example, targetY 1200,
        // height 200 and arrow height 30 give 1270.
        int markY = activity.targetY - activity.markImage.getMeasuredHeight()
                + activity.targetHeight / 2 - 0;
        activity.markImage.setTranslationY(markY);

        // The content moves up by its own height from the arrow's offset, so it ends where the
        // arrow starts. With content 300 tall, 1270 gives 970.
        int contentY = (int) activity.markImage.getTranslationY() - activity.contentLayout.getMeasuredHeight();
        activity.contentLayout.setTranslationY(contentY);
    }
}
