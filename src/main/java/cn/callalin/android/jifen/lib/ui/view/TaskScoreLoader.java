/*
 * Fetches the finished or the unfinished task groups, chosen by the flag given at construction,
 * and searches them in order for the task named "qdjkbd". When it is found, its score goes to a
 * posted TaskScorePresenter. A failed fetch posts a TaskLoadErrorNotifier instead. Nothing is
 * posted when the groups are empty or no task matches.
 */
package cn.callalin.android.jifen.lib.ui.view;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.api.JifenFinishTaskApi;
import cn.callalin.android.jifen.lib.api.JifenUnfinishTaskApi;
import cn.callalin.android.jifen.lib.data.TaskGroup;
import cn.callalin.android.jifen.lib.data.TaskInfo;

import java.util.List;

class TaskScoreLoader implements Runnable {
    final JiakaoHeaderView header;
    final boolean finished;

    TaskScoreLoader(JiakaoHeaderView jiakaoHeaderView, boolean z) {
        this.header = jiakaoHeaderView;
        this.finished = z;
    }

    public void run() {
        List<TaskGroup> task;
        try {
            if (this.finished) {
                task = new JifenFinishTaskApi().getTask();
            } else {
                task = new JifenUnfinishTaskApi().getTask();
            }
        } catch (Exception e) {
            ToastUtils.post(new TaskLoadErrorNotifier(this));
            // Setting task to null after an error makes the empty check below skip the search, so
            // the error notifier is the only thing posted.
            task = null;
        }
        if (!CollectionUtils.isEmpty(task)) {
            for (TaskGroup list : task) {
                if (!CollectionUtils.isEmpty(list.getList())) {
                    // Only the first matching task's score is posted
                    for (TaskInfo taskInfo : list.getList()) {
                        if ("qdjkbd".equals(taskInfo.getName())) {
                            String score = taskInfo.getScore();
                            ToastUtils.post(new TaskScorePresenter(this, score));
                            return;
                        }
                    }
                }
            }
        }
    }
}
