package cn.callalin.android.saturn.core.activity;

import java.util.concurrent.Callable;

/**
 * The topic id parameter of the view-topic event.
 */
class ViewTopicStatCallable implements Callable<String> {
    final PageIndexUpdater this$1;
    final long topicId;

    ViewTopicStatCallable(PageIndexUpdater updater, long topicId) {
        this$1 = updater;
        this.topicId = topicId;
    }

    @Override
    public String call() {
        return String.valueOf(topicId);
    }
}
