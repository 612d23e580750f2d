/*
 * Each resume fetches the unfinished and the finished task groups in one background request and
 * rebuilds a plain LinearLayout of text rows from them. showTasks runs twice in that order: the
 * unfinished pass clears the list, and the finished pass appends with a suffix on each group
 * title. Each group gets a larger, padded title row followed by one row per task.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.core.config.CallalinFragment;
import cn.callalin.android.jifen.lib.JifenNavigator;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.api.JifenFinishTaskApi;
import cn.callalin.android.jifen.lib.api.JifenUnfinishTaskApi;
import cn.callalin.android.jifen.lib.data.TaskGroup;
import cn.callalin.android.jifen.lib.data.TaskInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Today's tasks, those left first, then those done; its button opens the coin mall.
 */
public class TaskListFragment extends CallalinFragment {
    private LinearLayout listView;

    static void performAction(TaskListFragment fragment) {
        JifenNavigator.onEvent("任务中心-点击金币商城");
        JifenNavigator.openMall(fragment.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jifen__task_list, container, false);
        listView = view.findViewById(R.id.jifen_task_list);
        view.findViewById(R.id.jifen_task_action).setOnClickListener(new ActionClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ApiExecutor.execute(new ContextApiCallback<TaskListFragment, List<List<TaskGroup>>>(this) {
            @Override
            public List<List<TaskGroup>> request() throws Exception {
                // Both lists come from one request, so if either call throws, neither is shown.
                // Index 0 holds the unfinished groups and index 1 the finished ones.
                return Arrays.asList(new JifenUnfinishTaskApi().getTask(), new JifenFinishTaskApi().getTask());
            }

            @Override
            public void onApiSuccess(List<List<TaskGroup>> tasks) {
                showTasks(tasks.get(0), false);
                showTasks(tasks.get(1), true);
            }
        });
    }

    void showTasks(List<TaskGroup> groups, boolean finished) {
        // Only the unfinished pass clears the list, so calling with finished true on its own would
        // append to the rows already there.
        if (!finished) {
            listView.removeAllViews();
        }
        for (TaskGroup group : groups) {
            addRow(group.getTitle() + (finished ? getString(R.string.jifen__task_finished) : ""), true);
            for (TaskInfo task : group.getList()) {
                // Each task row shows its title, its score, and its count against its limit.
                addRow(getString(R.string.jifen__task_row, task.getTitle(), task.getScore(), task.getCount(), task.getLimit()), false);
            }
        }
    }

    private void addRow(String text, boolean title) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        // Title rows get 24 px of top padding and 16 sp text; task rows get 8 px and 14 sp.
        row.setPadding(24, title ? 24 : 8, 24, 8);
        row.setTextSize(title ? 16 : 14);
        listView.addView(row);
    }
}
