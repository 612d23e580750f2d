/*
 * Keeps one process-wide list of publish listeners and hands a finished publish to each of them,
 * in the order they were added, on the thread that calls notifySuccess.
 */
package cn.callalin.android.saturn.shared.core.publish;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * Tells the pages listening how publishing a draft goes.
 */
public class PublishManager {
    public interface PublishListener {
        void onProgress(DraftData data, int maxProgress);

        void onPublishSuccess(TopicListJsonData topicData, DraftData data);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside its callback without
     * disturbing the loop in progress.
     */
    private static final List<PublishListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addListener(PublishListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(PublishListener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifySuccess(TopicListJsonData topic, DraftData data) {
        for (PublishListener listener : LISTENERS) {
            listener.onPublishSuccess(topic, data);
        }
    }
}
