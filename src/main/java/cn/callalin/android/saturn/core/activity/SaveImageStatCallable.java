/*
 * Supplies the topic id as a string each time call() runs; the value is fixed at construction, so
 * 1024 gives "1024".
 */
package cn.callalin.android.saturn.core.activity;

import java.util.concurrent.Callable;

/**
 * The topic id parameter of the save-image event.
 */
class SaveImageStatCallable implements Callable<String> {
    final ShowPhotoActivity showPhotoActivity;
    final long topicId;

    SaveImageStatCallable(ShowPhotoActivity activity, long topicId) {
        showPhotoActivity = activity;
        this.topicId = topicId;
    }

    @Override
    public String call() {
        return String.valueOf(topicId);
    }
}
