/*
 * Finishes an add: refreshes this helper's button, re-inits every other live helper, broadcasts
 * the new id, and shows a toast only when a button view exists.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.utils.ToastUtils;

class AddChannelSuccessTask implements Runnable {

    final AddCategoryTask task;
    final long categoryId;

    AddChannelSuccessTask(AddCategoryTask task, long categoryId) {
        this.task = task;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        task.helper.init();
        task.helper.broadcastCategoryChange(categoryId);
        if (task.helper.subscribe != null) {
            ToastUtils.showToast("添加频道成功");
        }
    }
}
