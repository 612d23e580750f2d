/*
 * Shows a LoadingDialog on the activity, runs the job through CallalinConfig.execute and then
 * posts back to the main thread. There it dismisses the dialog if the activity is still alive,
 * shows the success or failure text and calls the optional callback. setCallback is read only when
 * the result is posted, so setting it before execute is the dependable order.
 */
package cn.callalin.android.saturn.core.utils;

import android.app.Activity;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.ui.LoadingDialog;

/**
 * Runs a job in the background under a loading dialog, then shows its result text.
 */
public class LoadingDialogTask {
    public interface LoadingJob {
        void doLoading() throws Exception;
    }

    public interface LoadingCallback {
        void onLoadingSuccess();

        void onLoadingFailure();
    }

    private final Activity activity;
    /**
     * Optional; when it is null the task only shows toasts.
     */
    private LoadingCallback callback;

    public LoadingDialogTask(Activity activity) {
        this.activity = activity;
    }

    public LoadingDialogTask setCallback(LoadingCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * failureText null: the error's own message is shown on failure.
     */
    public void execute(final LoadingJob job, String loadingText, final String successText, final String failureText) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showLoading(loadingText);
        CallalinConfig.execute(() -> {
            Exception error = null;
            try {
                job.doLoading();
            } catch (Exception e) {
                ErrorReporter.e(e);
                error = e;
            }
            final Exception failure = error;
            ToastUtils.post(() -> {
                // Dismissal is skipped once the activity is finishing or destroyed, but the toast
                // and the callback still run.
                if (!ActivityHelper.isActivityDestroyed(activity)) {
                    dialog.dismiss();
                }
                if (failure == null) {
                    ToastUtils.showToast(successText);
                    if (callback != null) {
                        callback.onLoadingSuccess();
                    }
                } else {
                    // An empty failureText also falls back to the text built by
                    // ExceptionUtils.describe.
                    ToastUtils.showToast(StringUtils.isEmpty(failureText) ? ExceptionUtils.describe(failure) : failureText);
                    if (callback != null) {
                        callback.onLoadingFailure();
                    }
                }
            });
        });
    }
}
