/*
 * Fills a topic row from its list model and wires the row's actions, each through a listener that
 * is handed this presenter. viewModel holds the model bound last, and the like handler, the
 * favourite dialog and onRemoveFavor read it when they run, so they follow whatever topic the row
 * shows at that moment. The favourite control shows only while the topic cannot be favourited
 * again, and a tap asks for confirmation before CancelFavoriteClickListener acts.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.refactor.comment.CommentUtils;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.core.topiclist.mvp.view.TopicListCommonView;
import cn.callalin.android.saturn.module.manage.helper.TagChangeCallback;
import cn.callalin.android.saturn.module.topic.event.FavorChangeNotifier;
import cn.callalin.android.saturn.module.topiclist.data.TagLabelConverter;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * Binds a topic row of a list and its actions: open, like, reply, the moderator's menu and, for a
 * favourite, taking it out of the favourites (the row hears of it through FavorChangeNotifier,
 * which holds the presenter weakly).
 */
public class TopicListCommonPresenter extends BasePresenter<TopicListCommonView, TopicListCommonViewModel>
        implements FavorChangeNotifier.FavorChangeListener {
    /**
     * Null until the first bind, so onRemoveFavor ignores events that arrive before then.
     */
    TopicListCommonViewModel viewModel;
    final TagChangeCallback tagChangeCallback = new TagsChangedCallback(this);
    private final ZanClickHandler zanHandler;

    public TopicListCommonPresenter(TopicListCommonView view) {
        super(view);
        // Created once per presenter with the row's zan view and reused across binds.
        zanHandler = new ZanClickHandler(this, view.getZanView());
        FavorChangeNotifier.register(this);
    }

    @Override
    public void onAddFavor(long topicId) {
    }

    /** The row's topic is no longer kept: it may be kept again, so 取消收藏 goes. */
    @Override
    public void onRemoveFavor(long topicId) {
        // Only a row that currently shows that topic id reacts.
        if (viewModel != null && viewModel.topicData.getTopicId() == topicId) {
            viewModel.topicData.setFavorable(true);
            view.getFavoriteView().setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(final TopicListCommonViewModel model) {
        viewModel = model;
        TopicListJsonData topic = model.topicData;
        // Falls back to the summary when the title is empty.
        view.getTitle().setText(StringUtils.isEmpty(topic.getTitle()) ? topic.getSummary() : topic.getTitle());
        view.getContent().setText(topic.getContent());
        view.getContent().setVisibility(StringUtils.isEmpty(topic.getContent()) ? View.GONE : View.VISIBLE);
        // A missing author leaves the name empty. Example: author "A" with 12 comments gives "A
        // 12回复  " followed by the relative time.
        view.getMeta().setText((topic.getAuthor() == null ? "" : topic.getAuthor().getName()) + "  "
                + topic.getCommentCount() + "回复  " + CommentUtils.getRelativeTime(topic.getCreateTime()));
        // The labels are kept on the model as well as shown.
        model.tagLabelList = TagLabelConverter.toTagLabelList(topic.getTagList());
        view.getTags().setTagList(model.tagLabelList);
        view.getZanView().setZanCount(String.valueOf(topic.getZanCount()));
        view.getZanView().setZanble(topic.isZanable());
        // Reads viewModel at tap time, so a reused row likes the topic it shows now.
        view.getZanView().setOnClickListener(v -> zanHandler.zan(viewModel.topicData.getTopicId()));
        view.getReplyView().setOnClickListener(new ReplyClickListener(this));
        view.getManageView().setOnClickListener(new SharePanelClickListener(this));
        // Visible only when the topic is not favorable, that is, when it is already a favourite.
        view.getFavoriteView().setVisibility(topic.isFavorable() ? View.GONE : View.VISIBLE);
        view.getFavoriteView().setOnClickListener(v -> {
            Activity activity = CallalinConfig.getCurrentActivity();
            // Without a current activity, the tap does nothing.
            if (activity != null) {
                new AlertDialog.Builder(activity).setMessage("确定取消收藏？")
                        .setPositiveButton("确定", new CancelFavoriteClickListener(this, viewModel))
                        .setNegativeButton("取消", null).show();
            }
        });
        view.setOnClickListener(new TopicItemClickListener(this, model));
    }
}
