/*
 * startForResult adds a view-less ResultFragment to the activity on top and starts the page from
 * it. The fragment's onActivityResult then passes the code and intent back through deliver, which
 * builds R and calls the callback. Set the callback before starting; release drops it, so a late
 * result goes nowhere.
 */
package cn.callalin.android.saturn.core.topic.report;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Opens a page for its result from the activity on top (through a fragment without a view) and
 * hands the result, as R, to its callback.
 */
public abstract class ReportTaskBase<R> {
    public interface ReportCallback<R> {
        void onResult(R result);
    }

    private ReportCallback<R> callback;

    public void setCallback(ReportCallback<R> callback) {
        this.callback = callback;
    }

    public void release() {
        callback = null;
    }

    protected abstract R buildResult(int resultCode, Intent data);

    protected void startForResult(int requestCode, Intent intent) {
        Activity activity = CallalinConfig.getCurrentActivity();
        // Without a FragmentActivity on top nothing starts, and the callback never fires.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.task = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "report_task").commitNow();
        // commitNow above attaches the fragment at once, which startActivityForResult needs.
        fragment.startActivityForResult(intent, requestCode);
    }

    void deliver(int resultCode, Intent data) {
        // After release, or with no callback set, buildResult is not called and the result is
        // dropped.
        if (callback != null) {
            callback.onResult(buildResult(resultCode, data));
        }
    }

    public static class ResultFragment extends Fragment {
        ReportTaskBase<?> task;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A fragment recreated by the system has no task, so its result is simply discarded.
            if (task != null) {
                task.deliver(resultCode, data);
            }
            // The fragment removes itself after delivering; commitAllowingStateLoss lets the
            // removal go through even after the activity has saved its state.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
