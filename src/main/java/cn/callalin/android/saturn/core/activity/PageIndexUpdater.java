/*
 * Runnable posted by updateIndicator to bring ShowPhotoActivity to a new page. It stores the
 * current index and writes the "n/total" counter. It also sets tipView to link to the photo's
 * reply or topic, or hides it.
 */
package cn.callalin.android.saturn.core.activity;

import java.util.concurrent.Callable;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class PageIndexUpdater implements Runnable {
    final ShowPhotoActivity showPhotoActivity;
    final int val$index;

    PageIndexUpdater(final ShowPhotoActivity showPhotoActivity, int i) {
        this.showPhotoActivity = showPhotoActivity;
        val$index = i;
    }

    @Override
    public void run() {
        showPhotoActivity.currentIndex = val$index;
        // The counter is one-based over dataSize, for example index 4 with dataSize 20 shows
        // "5/20".
        showPhotoActivity.tvIndex.setText((val$index + 1) + "/" + showPhotoActivity.dataSize);
        if (val$index >= showPhotoActivity.dataList.size()) {
            // 4 is View.INVISIBLE, so past the loaded list the tip keeps its space but is hidden.
            showPhotoActivity.tipView.setVisibility(4);
        } else if (CollectionUtils.isNotEmpty(showPhotoActivity.dataList) && val$index < showPhotoActivity.dataList.size()) {
            final ShowPhotoActivity.PhotoData data = showPhotoActivity.dataList.get(val$index);
            showPhotoActivity.tipView.setVisibility(0);
            // A reply link takes priority over a topic link. When both ids are 0, the tip is set
            // to 8, View.GONE.
            if (data.getCommentId() > 0L) {
                showPhotoActivity.tipView.setText("查看回复");
                showPhotoActivity.tipView.setOnClickListener(new TopicCommentClickListener(PageIndexUpdater.this, data));
            } else if (data.getTopicId() > 0L) {
                showPhotoActivity.tipView.setText("查看话题");
                showPhotoActivity.tipView.setOnClickListener(new TopicClickListener(PageIndexUpdater.this, data));
                // A statistics failure is caught and printed, so the tip is still shown.
                try {
                    EventStatistics.logEvent("大图-查看话题",
                            new Callable[]{new ViewTopicStatCallable(PageIndexUpdater.this, data.getTopicId())});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showPhotoActivity.tipView.setVisibility(8);
            }
        } else {
            showPhotoActivity.tipView.setVisibility(8);
        }
    }
}
