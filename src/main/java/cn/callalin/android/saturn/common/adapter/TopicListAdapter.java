package cn.callalin.android.saturn.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.refactor.comment.CommentUtils;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListAskViewModel;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * A list of topics: each row its title, text, writer and reply count (a question its reward);
 * a tap opens the topic.
 */
public class TopicListAdapter extends PagingListAdapter<TopicItemViewModel> {
    private final boolean showTags;
    private final PageLocation location;

    public TopicListAdapter(boolean showTags, PageLocation location) {
        this.showTags = showTags;
        this.location = location;
    }

    @Override
    protected MvpView createView(ViewGroup parent, int viewType) {
        return new TopicItemView(parent.getContext());
    }

    @Override
    protected BasePresenter createPresenter(MvpView view, int viewType) {
        return new TopicItemPresenter((TopicItemView) view, showTags);
    }

    public static class TopicItemView extends LinearLayout implements MvpView {
        final TextView title;
        final TextView content;
        final TextView meta;

        public TopicItemView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setPadding(32, 24, 32, 24);
            title = text(17, 0xFF333333);
            content = text(14, 0xFF666666);
            content.setMaxLines(3);
            meta = text(12, 0xFF999999);
        }

        private TextView text(int size, int color) {
            TextView view = new TextView(getContext());
            view.setTextSize(size);
            view.setTextColor(color);
            addView(view);
            return view;
        }

        public TextView getTitleView() {
            return title;
        }

        @Override
        public View getView() {
            return this;
        }
    }

    static class TopicItemPresenter extends BasePresenter<TopicItemView, TopicItemViewModel> {
        private final boolean showTags;

        TopicItemPresenter(TopicItemView view, boolean showTags) {
            super(view);
            this.showTags = showTags;
        }

        @Override
        public void bind(TopicItemViewModel model) {
            final TopicListCommonViewModel common = model instanceof TopicListAskViewModel ? ((TopicListAskViewModel) model).commonModel
                    : (TopicListCommonViewModel) model;
            TopicListJsonData topic = common.topicData;
            String title = StringUtils.isEmpty(topic.getTitle()) ? topic.getSummary() : topic.getTitle();
            if (model instanceof TopicListAskViewModel && ((TopicListAskViewModel) model).askJsonData != null) {
                title = "[悬赏" + ((TopicListAskViewModel) model).askJsonData.getScore() + "金币] " + title;
            }
            view.title.setText(title);
            view.content.setText(topic.getContent());
            view.content.setVisibility(StringUtils.isEmpty(topic.getContent()) ? View.GONE : View.VISIBLE);
            StringBuilder meta = new StringBuilder(topic.getAuthor() == null ? "" : topic.getAuthor().getName());
            meta.append("  ").append(topic.getCommentCount()).append("回复  ").append(CommentUtils.getRelativeTime(topic.getCreateTime()));
            if (showTags && topic.getTagList() != null && !topic.getTagList().isEmpty()) {
                meta.append("  #").append(topic.getTagList().get(0).getLabelName());
            }
            view.meta.setText(meta);
            view.setOnClickListener(v -> TagDetailNavigator.openTopicDetail(new TopicDetailParams(common.topicData.getTopicId(), common.tagId)));
        }
    }
}
