/*
 * Returns the topic id given at construction as a decimal string, so 77 gives "77"; every call
 * yields the same value.
 */
package cn.callalin.android.saturn.core.activity;

import java.util.concurrent.Callable;

/**
 * The topic id parameter of the view-topic event.
 */
class ViewTopicStatCallable implements Callable<String> {
    final PageIndexUpdater pageIndexUpdater;
    final long topicId;

    ViewTopicStatCallable(PageIndexUpdater updater, long topicId) {
        pageIndexUpdater = updater;
        this.topicId = topicId;
    }

    @Override
    public String call() {
        return String.valueOf(topicId);
    }
}
