/*
 * Fills the topic row of a detail page from a TopicDetailCommonViewModel: writer, title, text,
 * reply count, tags, manage and reply buttons, rewards, likes and the kept label. The constructor
 * builds the tag, reward and like helpers around the same view and registers the favour listener.
 * Each bind stores the model in commonViewModel, which updateZanState and updateFavorView then
 * read, and swaps the like listener. release undoes both registrations and drops the model, so
 * those two methods need a fresh bind after any release.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.view.View;

import cn.callalin.android.saturn.core.newly.channel.mvp.model.ChannelTagModelList;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.refactor.detail.model.OwnerTopicDetailAskViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonViewModel;
import cn.callalin.android.saturn.module.manage.helper.TagChangeCallback;
import cn.callalin.android.saturn.module.topic.detail.ReleasableView;
import cn.callalin.android.saturn.module.topic.detail.item.TopicDetailCommonView;
import cn.callalin.android.saturn.module.topic.detail.item.TopicItemViewFactory;
import cn.callalin.android.saturn.module.topic.event.FavorChangeNotifier;
import cn.callalin.android.saturn.module.topic.event.ZanChangeNotifier;
import cn.callalin.android.saturn.module.topiclist.data.TagLabelConverter;
import cn.callalin.android.saturn.module.zan.BaseZanHandler;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * The topic at the top of its detail page. Its moderators (topicOperation > 0) get the manage
 * button; the tags they change there are shown at once.
 */
public class TopicDetailBasePresenter<V extends TopicDetailCommonView, M extends TopicDetailCommonViewModel> extends BasePresenter<V, M> implements ReleasableView {
    final TopicDetailDataService dataService;
    final TopicItemViewFactory.ItemCallback itemCallback;
    /**
     * Set by bindCommon and nulled by release; updateZanState, updateFavorView and subclasses read
     * it in between.
     */
    TopicDetailCommonViewModel commonViewModel;
    final TagChangeCallback commentParams = new TagChangeListener(this);
    final TagPresenter tagPresenter;
    final RewardPresenter rewardPresenter;
    final BaseZanHandler zanHandler;
    /**
     * The notifiers hold listeners only weakly, so this field and zanListener are what keep the
     * favour and like listeners reachable while the presenter lives.
     */
    final FavorChangeNotifier.FavorChangeListener favorListener = new FavorChangeAdapter(this);
    ZanChangeNotifier.ZanEventCallback zanListener;

    public TopicDetailBasePresenter(V view) {
        this(view, null, null);
    }

    public TopicDetailBasePresenter(V view, TopicDetailDataService dataService, TopicItemViewFactory.ItemCallback itemCallback) {
        super(view);
        this.dataService = dataService;
        this.itemCallback = itemCallback;
        this.tagPresenter = new TagPresenter(view);
        this.rewardPresenter = new RewardPresenter(view.rewardView);
        this.zanHandler = new BaseZanHandler(view.zanView);
        // Registered once per presenter, not once per bind, and removed only in release.
        FavorChangeNotifier.register(favorListener);
    }

    @Override
    public void bind(M model) {
        bindCommon(model);
    }

    protected void bindCommon(TopicDetailCommonViewModel model) {
        // Stored first because updateFavorView below reads it.
        commonViewModel = model;
        view.author.setText(model.topicData.getAuthor() == null ? "" : model.topicData.getAuthor().getName());
        view.title.setText(model.topicData.getTitle());
        view.content.setText(model.topicData.getContent());
        // Example: 5 replies show "5条回复".
        view.commentCount.setText(model.topicData.getCommentCount() + "条回复");
        // The converted labels are also kept on the model; the tag row converts the list again
        // itself in TagPresenter.
        model.tagLabelList = TagLabelConverter.toTagLabelList(model.topicData.getTagList());
        tagPresenter.bind(new ChannelTagModelList(model.topicData.getTagList(), model.tagId, true, model.topicData));
        // The manage button shows only for a positive topicOperation; zero or less hides it.
        view.manage.setVisibility(model.topicData.getTopicOperation() > 0 ? View.VISIBLE : View.GONE);
        view.manage.setOnClickListener(new TopicNavigationClickListener(this));
        view.reply.setOnClickListener(v -> TagDetailNavigator.openReply("话题详情", model.topicData));
        view.author.setOnClickListener(new AskerProfileClickListener(this));
        if (model.rewardViewModel != null) {
            rewardPresenter.bind(model.rewardViewModel);
        }
        view.zanView.setZanCount(String.valueOf(model.topicData.getZanCount()));
        view.zanView.setZanble(model.topicData.isZanable());
        view.zanView.setOnClickListener(v -> zanHandler.zan(model.topicData.getTopicId()));
        updateFavorView();
        // The previous bind's like listener is dropped before any new one is made, so rebinding
        // the view to another topic leaves at most one of this presenter's like listeners
        // registered.
        ZanChangeNotifier.unregister(zanListener);
        // Only an OwnerTopicDetailAskViewModel gets a like listener; any other model leaves
        // zanListener null.
        zanListener = model instanceof OwnerTopicDetailAskViewModel ? new ZanEventListener(this, (OwnerTopicDetailAskViewModel) model) : null;
        if (zanListener != null) {
            ZanChangeNotifier.register(zanListener);
        }
    }

    /** The topic is now liked (or no longer): it may be liked again only when not. */
    void updateZanState(boolean zanned) {
        // Example: zanned true stores zanable false in both the model and the view, so the like
        // button stops offering a like.
        commonViewModel.topicData.setZanable(!zanned);
        view.zanView.setZanble(!zanned);
    }

    /** Shows whether the reader keeps the topic (the server's favorable: it may still be kept). */
    void updateFavorView() {
        // favorable true hides the label; false shows "已收藏".
        view.favor.setVisibility(commonViewModel.topicData.isFavorable() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void release() {
        FavorChangeNotifier.unregister(favorListener);
        ZanChangeNotifier.unregister(zanListener);
        commonViewModel = null;
    }

    /** The names of the topic's tags, in a row. */
    static class TagPresenter extends BasePresenter<TopicDetailCommonView, ChannelTagModelList> {
        TagPresenter(TopicDetailCommonView view) {
            super(view);
        }

        @Override
        public void bind(ChannelTagModelList model) {
            // Joins the labels with two spaces and uses only the model's tag list.
            view.tags.setText(android.text.TextUtils.join("  ", TagLabelConverter.toTagLabelList(model.getTagList())));
        }
    }
}
