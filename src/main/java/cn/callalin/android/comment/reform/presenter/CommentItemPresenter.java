/*
 * Binds one comment into its item view: the header row through a nested CommentTitlePresenter, the
 * content text, a short list of reply rows, a divider, a trimmed location line, a reply button and
 * optional style colors. bind runs these steps in a fixed order, and fixReplyCount has to come
 * first, because the reply count it corrects decides whether the list shows, how many rows are
 * bound and which click handler the "more" container gets. Reply rows are reused: bindReplies
 * keeps the child views already in replyListLayout and hides the extra ones instead of removing
 * them. Clicks go to MoreClickListener, ExpandClickListener and ReplyButtonClickListener, each
 * built with this presenter and the model.
 */
package cn.callalin.android.comment.reform.presenter;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;

import app.core.android.ui.util.UiUtils;
import cn.callalin.android.comment.reform.mvp.model.CommentItemModel;
import cn.callalin.android.comment.reform.mvp.model.CommentReplyModel;
import cn.callalin.android.comment.reform.mvp.model.CommentTitleModel;
import cn.callalin.android.comment.reform.mvp.view.CommentItemView;
import cn.callalin.android.comment.reform.mvp.view.CommentReplyContentViewImpl;
import cn.callalin.android.comment.reform.mvp.view.CommentStyle;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import comment.android.mucang.cn.comment_core.R;

public class CommentItemPresenter extends BasePresenter<CommentItemView, CommentItemModel> {
    /**
     * Built once in the constructor against the item view's titleView and rebound on every bind
     * call.
     */
    private final CommentTitlePresenter titlePresenter;

    public CommentItemPresenter(CommentItemView view) {
        super(view);
        titlePresenter = new CommentTitlePresenter(view.titleView);
    }

    private View.OnClickListener createMoreClickListener(CommentItemModel itemModel) {
        return new MoreClickListener(this, itemModel);
    }

    /**
     * Brings the reply count into line with the replies actually loaded, writing into model.data
     * so that later steps read the corrected value. Example: count 3 with 5 loaded is raised to 5;
     * count 7 with 4 loaded drops to 4, since fewer than 10 loaded is treated as the whole list;
     * count 25 with 10 loaded stays 25. A jinghua comment gets 0 when the config does not list its
     * replies, which hides the reply list.
     */
    private void fixReplyCount(CommentItemModel model) {
        // A null or empty reply list counts as zero loaded replies.
        int replySize = CollectionUtils.isEmpty(model.data.getReplyList())
                ? 0
                : model.data.getReplyList().size();

        if (model.data.getReplyCount() < replySize) {
            model.data.setReplyCount(replySize);
        }

        if (replySize < 10 && replySize != model.data.getReplyCount()){
            model.data.setReplyCount(replySize);
        }

        if (!model.getCommentConfig().isListJinghuaReply() && model.data.isJinghua()) {
            model.data.setReplyCount(0);
        }
    }

    private void bindDivider(CommentItemModel model) {
        // Only the first item reads the style flag, and with no style its divider is hidden; every
        // later item always shows its divider.
        if (model.indexForDivider == 0) {
            view.divider.setVisibility(
                    model.getCommentConfig().getCommentStyle() != null
                            && model.getCommentConfig().getCommentStyle().commentShowFirstDivider
                            ? View.VISIBLE : View.GONE
            );
        } else {
            view.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the secondary info line from the location alone, cut to 8 characters plus "...".
     * Example: a 12-character location shows its first 8 characters and then "...". A null
     * location leaves the text empty and hides the view.
     */
    private void bindOtherInfo(CommentItemModel model) {
        StringBuilder otherInfoStringBuilder = new StringBuilder();
        String location = model.data.getLocation();
        if (location != null) {
            if (location.length() > 8) {
                otherInfoStringBuilder.append(location.substring(0, 8));
                otherInfoStringBuilder.append("...");
            } else {
                otherInfoStringBuilder.append(location);
            }
        }
        view.otherInfo.setText(otherInfoStringBuilder.toString());
        view.otherInfo.setVisibility(
                otherInfoStringBuilder.length() > 0 ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Picks one of five layouts. The list is hidden when replies are off or the count is 0. When
     * expanded, up to 10 rows show and there is no more link. A count of 1 or 2 shows all rows. A
     * count from 3 to 10 shows 2 rows and a more container that expands in place. A count above 10
     * shows 2 rows and a more container wired to MoreClickListener.
     */
    private void bindReplyList(CommentItemModel model) {
        int totalReplyCount = model.data.getReplyCount();
        boolean needShowReplyList = model.showReply
                && totalReplyCount > 0;
        view.replyListLayout.setVisibility(
                needShowReplyList ? View.VISIBLE : View.GONE
        );
        // Hidden first so a reused view never keeps the more link from the item it showed before.
        view.moreCommentViewContainer.setVisibility(View.GONE);
        if (!needShowReplyList) {
            return;
        }
        if (model.expand) {
            view.moreCommentViewContainer.setVisibility(View.GONE);
            bindReplies(model, 10);
        } else if (totalReplyCount <= 2) {
            bindReplies(model, 2);
            view.moreCommentViewContainer.setVisibility(View.GONE);
        } else if (totalReplyCount <= 10) {
            bindReplies(model, 2);
            view.moreCommentViewContainer.setVisibility(View.VISIBLE);
            view.moreCommentViewContainer.setOnClickListener(
                    new ExpandClickListener(this, model)
            );
        } else {
            bindReplies(model, 2);
            view.moreCommentViewContainer.setVisibility(View.VISIBLE);
            view.moreCommentViewContainer.setOnClickListener(
                    createMoreClickListener(model)
            );
        }
    }

    /**
     * The button is turned on with a fresh listener on every bind, then turned off with its
     * listener cleared for a jinghua comment when the config forbids replying to one; both states
     * are set because the view may be reused.
     */
    private void bindReplyButton(CommentItemModel model) {
        ReplyButtonClickListener replyButtonClickListener = new ReplyButtonClickListener(this, model);
        view.replyTextView.setOnClickListener(replyButtonClickListener);
        view.replyTextView.setVisibility(View.VISIBLE);
        if (!model.getCommentConfig().isCanReplyJinghua() && model.data.isJinghua()) {
            view.replyTextView.setOnClickListener(null);
            view.replyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * With no style, the colors and backgrounds already on the view are left as they are.
     */
    private void applyStyle(CommentItemModel model) {
        CommentStyle style = model.getCommentConfig().getCommentStyle();
        if (style != null) {
            view.contentTextView.setTextColor(style.commentContentTextColor);
            view.getView().setBackground(style.getCommentItemBackground());
            view.divider.setBackgroundColor(style.commentItemDividerColor);
            view.replyTextView.setBackground(
                    UiUtils.newHollowSelector(style.replyBackgroundColor, 15)
            );
            view.replyTextView.setTextColor(style.commentSubTitleTextColor);
            view.replyRoot.setBackground(
                    UiUtils.newHollowSelector(style.replyBackgroundColor, 5)
            );
            view.moreCommentView.setTextColor(style.allReplyTextColor);
            view.moreCommentViewIcon.setColorFilter(style.allReplyTextColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void bind(CommentItemModel model) {
        titlePresenter.bind(new CommentTitleModel(model));
        view.contentTextView.setText(model.data.getContent());
        fixReplyCount(model);
        bindReplyList(model);
        bindDivider(model);
        bindOtherInfo(model);
        bindReplyButton(model);
        applyStyle(model);
    }

    /**
     * Binds min(replyCount, maxReplies) rows and walks up to the larger of that and the current
     * child count, so leftover rows from an earlier bind are hidden. Example: 3 existing children
     * and a count of 2 bind rows 0 and 1 and hide row 2. After fixReplyCount, the index stays
     * within the loaded list for the 2 and 10 passed from bindReplyList, because a count above the
     * list size survives only when 10 or more replies are loaded.
     */
    final void bindReplies(CommentItemModel model, int maxReplies) {
        int replyTopAndBottomGap = UiUtils.getDimensionPixelSize(R.dimen.comment__reply_top_bottom_gap);
        int replyLeftAndRightGap = UiUtils.getDimensionPixelSize(R.dimen.comment__reply_left_right_gap);
        int replyCount = Math.min(model.data.getReplyCount(), maxReplies);
        int maxSize = Math.max(replyCount, view.replyListLayout.getChildCount());
        LinearLayout lastView = null;
        for (int i = 0; i < maxSize; i++) {
            CommentReplyContentViewImpl contentView;
            if (i >= view.replyListLayout.getChildCount()) {
                contentView = new CommentReplyContentViewImpl(CallalinConfig.getContext());
                view.replyListLayout.addView(contentView);
            } else {
                contentView = (CommentReplyContentViewImpl) view.replyListLayout.getChildAt(i);
            }
            // Only the top gap is set here; the row that ends up last visible gets its bottom gap
            // after the loop.
            contentView.setPadding(replyLeftAndRightGap, replyTopAndBottomGap, replyLeftAndRightGap, 0);
            if (i >= replyCount) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                // A new CommentReplyContentPresenter is made for each row on each bind, and it
                // replaces the row's click listeners.
                new CommentReplyContentPresenter(contentView).bind(
                        new CommentReplyModel(
                                model.getCommentConfig(),
                                model.data.getReplyList().get(i)
                        )
                );
                lastView = contentView;
            }
        }

        // The last visible reply also gets the bottom gap
        lastView.setPadding(
                replyLeftAndRightGap,
                replyTopAndBottomGap,
                replyLeftAndRightGap,
                replyTopAndBottomGap
        );

        // The more text is formatted with the full reply count, not with the number of rows shown.
        view.moreCommentView.setText(UiUtils.getString(R.string.comment__reply_more_text, model.data.getReplyCount()));
    }
}
