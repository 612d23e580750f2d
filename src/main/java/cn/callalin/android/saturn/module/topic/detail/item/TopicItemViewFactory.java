/*
 * Builds the views and presenters for the rows of a topic's detail page. getItemType turns a row
 * model's type into its ordinal, createView turns that number back into a TopicItemType and makes
 * either the topic view or a CommentItemView, and createPresenter pairs a made view with the
 * presenter that fills it, choosing by the view's class before the row type. The data service is
 * read to pick the topic view's class from the topic's type; it and the item callback are handed
 * on only to the base topic presenter.
 */
package cn.callalin.android.saturn.module.topic.detail.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.refactor.comment.CommentUtils;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseCommentViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonCommentViewModel;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailPKTwoView;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailWebMiscView;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.module.topic.detail.presenter.TopicDetailBasePresenter;
import cn.callalin.android.saturn.module.topic.detail.presenter.TopicDetailMiscPresenter;
import cn.callalin.android.saturn.module.topic.detail.presenter.TopicDetailPkPresenter;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * Makes the rows of a topic's detail page: the topic, then its replies.
 */
public class TopicItemViewFactory {
    /**
     * Passed unchanged to TopicDetailBasePresenter.
     */
    public interface ItemCallback {
        void onItemChanged();
    }

    private final TopicDetailDataService dataService;
    private final ItemCallback callback;
    private final Runnable editDraftRunnable;

    public TopicItemViewFactory(TopicDetailDataService dataService, ItemCallback callback, Runnable editDraftRunnable) {
        this.dataService = dataService;
        this.callback = callback;
        this.editDraftRunnable = editDraftRunnable;
    }

    /**
     * The ordinal is the view type number, and createView reads it back with values()[viewType].
     * Both therefore depend on TopicItemType's declaration order, and a number outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getItemType(TopicDetailBaseViewModel model) {
        return model.type.ordinal();
    }

    /** The topic's row is made for its type: a PK topic with its vote, an ask topic, any other with its writer's follow button. */
    public MvpView createView(ViewGroup parent, int viewType) {
        // Only TOPIC_COMMON gets the topic view; every other type, COMMENT among them, gets a
        // CommentItemView.
        View view = TopicItemViewModel.TopicItemType.values()[viewType] == TopicItemViewModel.TopicItemType.TOPIC_COMMON
                ? createTopicView(parent.getContext()) : new CommentItemView(parent.getContext());
        // Width matches the parent and height wraps. The cast holds because both view classes
        // implement MvpView.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return (MvpView) view;
    }

    private TopicDetailCommonView createTopicView(Context context) {
        // With no topic detail loaded, the type counts as 0 and goes through the same two checks.
        int topicType = dataService.getTopicDetailJsonData() == null ? 0 : dataService.getTopicDetailJsonData().getTopicType();
        if (topicType == ApiErrorHelper.TOPIC_HELP_PK) {
            return new TopicDetailPKTwoView(context);
        }
        // Ask topics get the plain common view; every other non-PK type gets the web misc view
        // with its follow button and its tag and subject links.
        return ApiErrorHelper.isAskTopic(topicType) ? new TopicDetailCommonView(context) : new TopicDetailWebMiscView(context);
    }

    public BasePresenter createPresenter(View view, TopicItemViewModel.TopicItemType type, List<TopicDetailBaseViewModel> dataList) {
        // The PK and misc views are subclasses of TopicDetailCommonView, as createTopicView's
        // return type requires. They must be matched here first, or the TOPIC_COMMON branch would
        // hand them the base presenter.
        if (view instanceof TopicDetailPKTwoView) {
            return new TopicDetailPkPresenter((TopicDetailPKTwoView) view);
        }
        if (view instanceof TopicDetailWebMiscView) {
            return new TopicDetailMiscPresenter((TopicDetailWebMiscView) view);
        }
        if (type == TopicItemViewModel.TopicItemType.TOPIC_COMMON) {
            return new TopicDetailBasePresenter<>((TopicDetailCommonView) view, dataService, callback);
        }
        // Anything else is taken to be a comment row; a view of another class here throws
        // ClassCastException.
        return new CommentPresenter((CommentItemView) view);
    }

    public void release() {
    }

    static class CommentPresenter extends BasePresenter<CommentItemView, TopicDetailBaseCommentViewModel> {
        CommentPresenter(CommentItemView view) {
            super(view);
        }

        @Override
        public void bind(final TopicDetailBaseCommentViewModel model) {
            final CommentListJsonData comment = model.getCommentListJsonData();
            // Example: floor 3 with no author gives "3楼 ".
            view.author.setText(comment.getFloor() + "楼 " + (comment.getAuthor() == null ? "" : comment.getAuthor().getName()));
            view.content.setText(comment.getContent());
            // A null listener for models that are not TopicDetailCommonCommentViewModel clears any
            // listener left from an earlier bind of the same view.
            view.setOnClickListener(model instanceof TopicDetailCommonCommentViewModel
                    ? v -> CommentUtils.handleCommentOperation((TopicDetailCommonCommentViewModel) model) : null);
        }
    }
}
