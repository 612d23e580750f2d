/*
 * One shared instance holds the comment API client and the ReplyCallback that reply taps go to.
 * Until a host calls setReplyCallback, the default callback ignores both events.
 */
package cn.callalin.android.comment.reform;

import cn.callalin.android.comment.reform.api.CommentApi;
import cn.callalin.android.comment.reform.mvp.model.CommentItemModel;
import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;

/**
 * The comment library's shared parts: its API and the host's answer to reply taps (by default
 * nothing happens).
 */
public class CommentManager {
    private static final CommentManager INSTANCE = new CommentManager();
    /**
     * Made once with the singleton, so every caller of getCommentApi gets this same client.
     */
    private final CommentApi commentApi = new CommentApi();
    private ReplyCallback replyCallback = new ReplyCallback() {
        @Override
        public void onReply(CommentReplyModel model) {
        }

        @Override
        public void onShowAllReplies(CommentItemModel model) {
        }
    };

    public interface ReplyCallback {
        void onReply(CommentReplyModel model);

        void onShowAllReplies(CommentItemModel model);
    }

    public static CommentManager getInstance() {
        return INSTANCE;
    }

    public CommentApi getCommentApi() {
        return commentApi;
    }

    public ReplyCallback getReplyCallback() {
        return replyCallback;
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        // Replaces the previous callback, so only one host receives reply events at a time.
        this.replyCallback = replyCallback;
    }
}
