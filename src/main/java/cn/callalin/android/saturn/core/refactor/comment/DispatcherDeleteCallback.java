/*
 * Forwards a delete broadcast to the dispatcher's listener as onCommentEvent(commentId, 2). The
 * deleted comment and tag id are ignored, and nothing happens while the listener is null.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;

/**
 * A deleted reply reaches the listener with state 2.
 */
class DispatcherDeleteCallback implements CommentBroadcastHub.CommentDeleteCallback {
    final CommentEventDispatcher dispatcher;

    DispatcherDeleteCallback(CommentEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onDeleteSuccess(long commentId, CommentListJsonData deletedComment, long tagId) {
        if (dispatcher.listener != null) {
            dispatcher.listener.onCommentEvent(commentId, 2);
        }
    }
}
