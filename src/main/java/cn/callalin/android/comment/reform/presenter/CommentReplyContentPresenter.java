/*
 * Renders one reply row as a single styled line: the author, then, for a quoted reply, a
 * connecting text and the quoted author, then ": " and the content. Names and separators share the
 * name color and size, and the content uses the content color and size. Clicks on the text go to
 * the quoted reply or to the reply itself, and a click on the rest of the row always goes to the
 * reply. Every path ends in reply(), which records statistics and hands a model to the reply
 * callback held by CommentManager.
 */
package cn.callalin.android.comment.reform.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import cn.callalin.android.comment.reform.CommentManager;
import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;
import cn.callalin.android.comment.reform.mvp.view.CommentReplyContentViewImpl;
import cn.callalin.android.comment.reform.mvp.view.CommentStyle;
import cn.callalin.android.comment.reform.stat.CommentStatistics;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import comment.android.mucang.cn.comment_core.R;

public class CommentReplyContentPresenter extends BasePresenter<CommentReplyContentViewImpl, CommentReplyModel> {

    public CommentReplyContentPresenter(CommentReplyContentViewImpl itemView) {
        super(itemView);
    }

    /**
     * Logs a count event and a UV event, then passes the model to the callback registered with
     * CommentManager; what happens next is up to that callback.
     */
    final void reply(CommentReplyModel model) {
        CommentStatistics.logEvent("用户点击回复区域");
        CommentStatistics.logUvEvent("用户点击回复区域-UV");
        CommentManager.getInstance().getReplyCallback().onReply(model);
    }

    @Override
    public void bind(CommentReplyModel model) {
        // The style may be null, and then the spans carry only a size with no color.
        CommentStyle style = model.getCommentConfig().getCommentStyle();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A reply that quotes another reply shows both nicknames and sends text clicks to the
        // quoted reply.
        if (model.replyData.getQuote() != null) {
            builder.append(buildNameSpan(model, model.replyData.getAuthor().getNickname()));
            builder.append(buildNameSpan(model, " 回复 "));
            builder.append(buildNameSpan(model, model.replyData.getQuote().getAuthor().getNickname()));
            view.contentTextView.setText(model.replyData.getQuote().getAuthor().getNickname());
            view.contentTextView.setOnClickListener(new ReplyQuoteClickListener(this, model));
        } else {
            builder.append(buildNameSpan(model, model.replyData.getAuthor().getNickname()));
            view.contentTextView.setText(model.replyData.getAuthor().getNickname());
            view.contentTextView.setOnClickListener(new ReplyClickListener(this, model));
        }
        builder.append(buildNameSpan(model, ": "));
        builder.append(buildContentSpan(model, model.replyData.getContent()));
        // The built spannable replaces the plain nickname text set in either branch above.
        view.contentTextView.setText(builder);
        // Tapping outside the text always replies to this reply, even when it quotes another one.
        view.getView().setOnClickListener(new ReplyItemClickListener(this, model));
        if (style != null) {
            view.contentTextView.setTextColor(style.commentContentTextColor);
        }
    }

    @NonNull
    private SpannableString buildContentSpan(CommentReplyModel model, String text) {
        CommentStyle style = model.getCommentConfig().getCommentStyle();
        ForegroundColorSpan foregroundColorSpan = style == null ? null : new ForegroundColorSpan(
                style.commentContentTextColor
        );

        float size = view.getView().getContext().getResources().getDimension(R.dimen.comment__content_size);
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan((int) size, false);

        SpannableString spanString = new SpannableString(text);
        // The spans cover the whole string. EXCLUSIVE_EXCLUSIVE keeps them from spreading onto
        // text appended after it in the builder.
        if (foregroundColorSpan != null) {
            spanString.setSpan(foregroundColorSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanString.setSpan(textSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    @NonNull
    private SpannableString buildNameSpan(CommentReplyModel model, String text) {
        CommentStyle style = model.getCommentConfig().getCommentStyle();
        ForegroundColorSpan foregroundColorSpan = style == null ? null : new ForegroundColorSpan(
                style.commentReplyNameColor
        );

        float size = view.getView().getContext().getResources().getDimension(R.dimen.comment__user_name_size);
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan((int) size, false);

        SpannableString spanString = new SpannableString(text);
        if (foregroundColorSpan != null) {
            spanString.setSpan(foregroundColorSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spanString.setSpan(textSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }
}
