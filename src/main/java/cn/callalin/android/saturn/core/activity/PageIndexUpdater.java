package cn.callalin.android.saturn.core.activity;

import java.util.concurrent.Callable;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * Posted runnable that updates currentIndex, the counter and the tip. The counter is 1-based, so
 * index 0 of 12 shows "1/12".
 */
class PageIndexUpdater implements Runnable {
    final ShowPhotoActivity this$0;
    final int val$index;

    PageIndexUpdater(final ShowPhotoActivity showPhotoActivity, int i) {
        this$0 = showPhotoActivity;
        val$index = i;
    }

    @Override
    public void run() {
        this$0.currentIndex = val$index;
        this$0.tvIndex.setText((val$index + 1) + "/" + this$0.dataSize);
        // Pages past the loaded list have no data yet, so the tip is hidden.
        if (val$index >= this$0.dataList.size()) {
            this$0.tipView.setVisibility(4);
        } else if (CollectionUtils.isNotEmpty(this$0.dataList) && val$index < this$0.dataList.size()) {
            final ShowPhotoActivity.PhotoData data = this$0.dataList.get(val$index);
            this$0.tipView.setVisibility(0);
            // A reply link takes precedence over a topic link. Only the topic case logs a view
            // statistic.
            if (data.getCommentId() > 0L) {
                this$0.tipView.setText("查看回复");
                this$0.tipView.setOnClickListener(new TopicCommentClickListener(PageIndexUpdater.this, data));
            } else if (data.getTopicId() > 0L) {
                this$0.tipView.setText("查看话题");
                this$0.tipView.setOnClickListener(new TopicClickListener(PageIndexUpdater.this, data));
                try {
                    EventStatistics.logEvent("大图-查看话题",
                            new Callable[]{new ViewTopicStatCallable(PageIndexUpdater.this, data.getTopicId())});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this$0.tipView.setVisibility(8);
            }
        } else {
            this$0.tipView.setVisibility(8);
        }
    }
}
