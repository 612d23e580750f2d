/*
 * Reloads the controller's fragment through refreshData(), but only while the fragment exists and
 * is attached, so a run after the page is gone does nothing.
 */
package cn.callalin.android.saturn.core.refactor.comment;

class FinishActivityRunnable implements Runnable {
    final TopicDetailCommentController controller;

    FinishActivityRunnable(TopicDetailCommentController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.fragment != null && controller.fragment.isAdded()) {
            controller.fragment.refreshData();
        }
    }
}
