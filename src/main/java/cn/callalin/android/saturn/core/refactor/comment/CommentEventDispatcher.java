/*
 * Owns a CommentBroadcastHub and attaches dispatcher-side publish and delete adapters to it. Those
 * adapters forward events to the CommentEventListener given to the constructor. Receivers are
 * wired during construction, and release() must be called to free the hub.
 */
package cn.callalin.android.saturn.core.refactor.comment;

public class CommentEventDispatcher {

    private CommentBroadcastHub commentReceiver;
    /**
     * Package-private so the callback adapters can reach the listener.
     */
    CommentEventListener listener;

    public CommentEventDispatcher(CommentEventListener listener) {
        this.listener = listener;
        initReceivers();
    }

    private void initReceivers() {
        // The null check keeps a repeated call from creating and wiring a second hub.
        if (commentReceiver == null) {
            commentReceiver = new CommentBroadcastHub();
            commentReceiver.setPublishCallback(new DispatcherPublishCallback(this));
            commentReceiver.setDeleteCallback(new DispatcherDeleteCallback(this));
        }
    }

    /**
     * 释放广播
     */
    public void release() {
        commentReceiver.release();
    }

    /**
     * 评论事件分发监听器
     */
    public interface CommentEventListener {
        void onCommentEvent(long commentId, int eventState);

    }
}
