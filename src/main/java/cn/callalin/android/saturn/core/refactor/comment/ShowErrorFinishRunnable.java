/*
 * Closes the controller's activity when its fragment is still attached, then shows the request
 * exception's message as a toast. The toast appears even when the fragment is gone, so the error
 * is still reported after the page has been left.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;

class ShowErrorFinishRunnable implements Runnable {
    final TopicDetailCommentController controller;
    final RequestException exception;

    ShowErrorFinishRunnable(TopicDetailCommentController controller, RequestException exception) {
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (controller.fragment != null && controller.fragment.isAdded()) {
            controller.fragment.getActivity().finish();
        }
        // exception must be non-null, because its message is read unconditionally.
        ToastUtils.showToast(exception.getMessage());
    }
}
