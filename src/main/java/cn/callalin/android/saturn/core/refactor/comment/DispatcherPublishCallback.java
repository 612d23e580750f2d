/*
 * Forwards a publish broadcast to the dispatcher's listener as onCommentEvent with the comment's
 * id and 1. It skips the call when the listener or the comment is null, and onFail does nothing.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;

/**
 * A published reply reaches the listener with state 1.
 */
class DispatcherPublishCallback implements CommentBroadcastHub.CommentPublishCallback {
    final CommentEventDispatcher dispatcher;

    DispatcherPublishCallback(CommentEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onPublishSuccess(CommentListJsonData jsonData) {
        if (dispatcher.listener != null && jsonData != null) {
            dispatcher.listener.onCommentEvent(jsonData.getCommentId(), 1);
        }
    }

    @Override
    public void onFail() {
    }
}
