/*
 * A loading job that posts the given parameter pairs to one URL through TopicApi. Any exception
 * thrown by post propagates out of doLoading to its caller.
 */
package cn.callalin.android.saturn.module.manage.helper;

import cn.callalin.android.saturn.core.utils.LoadingDialogTask;
import cn.callalin.android.saturn.module.api.TopicApi;

import java.util.List;

final class PostLoadingTask implements LoadingDialogTask.LoadingJob {
    final TopicApi manager;
    final String url;
    final List pairList;

    PostLoadingTask(TopicApi manager, String url, List pairList) {
        this.manager = manager;
        this.url = url;
        this.pairList = pairList;
    }

    @Override
    public void doLoading() throws Exception {
        manager.post(url, pairList);
    }
}
