/*
 * Routes a reply request to one of two editor activities and hands over a ReplyParams through the
 * intent. The caller builds ReplyParams with the topic id and type, sets any optional fields, and
 * then calls launch. Only the topic type decides which editor opens.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;

/**
 * Opens the reply editor for a topic (or for a reply to one of its replies): a car-help topic's
 * editor also asks for the car to recommend.
 */
public class ReplyActivityChooser {

    public static void launch(Activity activity, ReplyParams params) {
        // Nothing opens without an activity and params, or when requireLogin returns true; the
        // string passed is the action's label.
        if (activity == null || params == null || ActivityHelper.requireLogin("回复")) {
            return;
        }
        // Only a topic whose type equals TOPIC_HELP_SELECT gets the car-help editor; every other
        // type, including unknown ones, goes to the plain reply editor.
        Class<?> page = params.getTopicType() == ApiErrorHelper.TOPIC_HELP_SELECT ? ReplySelectCarHelpTopicActivity.class : ReplyTopicLayoutActivity.class;
        // ReplyParams is Serializable, so it travels as one extra; the receiving page must read it
        // under this same key.
        activity.startActivity(new Intent(activity, page).putExtra("__reply_params__", params));
    }

    /**
     * Only topicId and topicType are fixed at construction. The rest are optional and should be
     * set before launch, because launch puts the object into the intent for the editor.
     */
    public static class ReplyParams implements Serializable {
        private final long topicId;
        private final int topicType;
        private long commentId;
        private String title;
        private boolean hostReply;
        private boolean append;
        private String contentText;
        private String contentTextHint;
        private String contentInsertBefore;

        public ReplyParams(long topicId, int topicType) {
            this.topicId = topicId;
            this.topicType = topicType;
        }

        public long getTopicId() {
            return topicId;
        }

        public int getTopicType() {
            return topicType;
        }

        /** The reply being answered; 0 or below for the topic itself. */
        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isHostReply() {
            return hostReply;
        }

        public void setHostReply(boolean hostReply) {
            this.hostReply = hostReply;
        }

        /** The topic's writer adds to it rather than replying. */
        public boolean isAppend() {
            return append;
        }

        public void setAppend(boolean append) {
            this.append = append;
        }

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public String getContentTextHint() {
            return contentTextHint;
        }

        public void setContentTextHint(String contentTextHint) {
            this.contentTextHint = contentTextHint;
        }

        public String getContentInsertBefore() {
            return contentInsertBefore;
        }

        public void setContentInsertBefore(String contentInsertBefore) {
            this.contentInsertBefore = contentInsertBefore;
        }

        /**
         * The empty-content prompt follows append, so adding to one's own topic and replying get
         * different prompts.
         */
        public String getEmptyToastText() {
            return append ? "请输入补充内容" : "请输入回复内容";
        }

        /**
         * The same warning for every params, whatever append is.
         */
        public String getPublishingWarningTipText() {
            return "上一条回复正在发送中";
        }
    }
}
