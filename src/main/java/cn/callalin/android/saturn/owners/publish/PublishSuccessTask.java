package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * A topic is out: says so and closes the page.
 */
class PublishSuccessTask implements Runnable {
    final TopicPublishTask publishTask;

    PublishSuccessTask(TopicPublishTask publishTask) {
        this.publishTask = publishTask;
    }

    public void run() {
        ToastUtils.showToast("发表成功");
        publishTask.fragment.finish();
    }
}
