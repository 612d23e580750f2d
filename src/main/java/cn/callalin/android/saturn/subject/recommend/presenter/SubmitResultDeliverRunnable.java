/*
 * Carries a finished submit's message and flag to the view's showSubmitResult, reaching the view
 * through the task's presenter; SubmitRecommendTask builds it for ToastUtils.post.
 */
package cn.callalin.android.saturn.subject.recommend.presenter;

class SubmitResultDeliverRunnable implements Runnable {
    final SubmitRecommendTask task;
    final String message;
    final boolean isSuccess;

    SubmitResultDeliverRunnable(SubmitRecommendTask task,
                                String message, boolean isSuccess) {
        this.task = task;
        this.message = message;
        this.isSuccess = isSuccess;
    }

    @Override
    public void run() {
        task.presenter.view.showSubmitResult(message, isSuccess);
    }
}
