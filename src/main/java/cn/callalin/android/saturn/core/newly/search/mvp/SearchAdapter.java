/*
 * Feeds search results into a paging list in which every row is the same RowView driven by a
 * RowPresenter, and bind uses the wrapped model's class to decide what the row shows and does.
 * Topic rows open the topic's detail page. User rows show a follow button that calls
 * FollowingManager and then redraws. Tag rows toggle picking. Picking reads the shared
 * selectedTags map but does not write it. Instead it dispatches TagChangedListener events through
 * TopicDataManager and redraws, so a pick shows as selected only once the map passed in has been
 * updated.
 */
package cn.callalin.android.saturn.core.newly.search.mvp;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.manager.FollowingManager;
import cn.callalin.android.saturn.core.newly.common.listener.TagChangedListener;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchContentModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchItemModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchTagItemModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchTopicItemModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchUserItemModel;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * Search result rows: a topic opens its page, a user can be followed, a tag is picked or dropped
 * (at most maxSelectCount picked; the picked ones are keyed by toString in selectedTags).
 */
public class SearchAdapter extends PagingListAdapter<SearchItemModel> {
    /**
     * Keyed by a tag's toString. bind tests membership with that key, and removal looks up the
     * stored tag by it. This is the very map handed to the constructor, not a copy.
     */
    private final Map<String, TagDetailJsonData> selectedTags;
    /**
     * Upper bound on picked tags: a new pick is refused while selectedTags already holds this many
     * entries.
     */
    private final int maxSelectCount;

    public SearchAdapter() {
        this(new HashMap<>(), 0);
    }

    public SearchAdapter(Map<String, TagDetailJsonData> selectedTags, int maxSelectCount) {
        this.selectedTags = selectedTags;
        this.maxSelectCount = maxSelectCount;
    }

    public void clear() {
        setData(null);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        SearchContentModel model = getItem(position).model;
        // User rows are type 1, tag rows type 2 and any other model type 0. A list adapter needs
        // every type to stay below the 3 that getViewTypeCount declares.
        return model instanceof SearchUserItemModel ? 1 : model instanceof SearchTagItemModel ? 2 : 0;
    }

    @Override
    protected MvpView createView(ViewGroup parent, int viewType) {
        // Every view type gets the same RowView and bind restyles it, so bind must reset whatever
        // a previous item of another kind set.
        return new RowView(parent.getContext());
    }

    @Override
    protected BasePresenter createPresenter(MvpView view, int viewType) {
        // The cast holds because createView only ever makes a RowView.
        return new RowPresenter((RowView) view);
    }

    static class RowView extends LinearLayout implements MvpView {
        final TextView title;
        final TextView info;
        final TextView action;

        RowView(Context context) {
            super(context);
            setPadding(32, 24, 32, 24);
            setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            title = new TextView(context);
            title.setTextSize(16);
            title.setTextColor(0xFF333333);
            texts.addView(title);
            info = new TextView(context);
            info.setTextColor(0xFF999999);
            info.setMaxLines(2);
            texts.addView(info);
            // Width 0 with weight 1 and height WRAP_CONTENT (-2) lets the text column take
            // whatever width the action label leaves.
            addView(texts, new LayoutParams(0, -2, 1));
            action = new TextView(context);
            action.setPadding(24, 8, 24, 8);
            addView(action);
        }

        @Override
        public View getView() {
            return this;
        }
    }

    class RowPresenter extends BasePresenter<RowView, SearchItemModel> {
        RowPresenter(RowView view) {
            super(view);
        }

        @Override
        public void bind(SearchItemModel item) {
            // Rows are reused across kinds, so the action listener left by a user row is cleared
            // first. Only the user branch sets a new one, and each branch sets its own action
            // visibility and row click.
            view.action.setOnClickListener(null);
            if (item.model instanceof SearchTopicItemModel) {
                final TopicListJsonData topic = ((SearchTopicItemModel) item.model).topic;
                view.title.setText(topic.getTitle());
                view.info.setText(topic.getSummary());
                view.action.setVisibility(View.GONE);
                view.setOnClickListener(v -> TagDetailNavigator.openTopicDetail(new TopicDetailParams(topic.getTopicId(), topic.getTagId())));
            } else if (item.model instanceof SearchUserItemModel) {
                final SearchUserItemModel user = (SearchUserItemModel) item.model;
                view.title.setText(user.name);
                // Example: followCount 12 with description "hi" shows 12, the label, two spaces
                // and hi. A null description leaves only the count and the label.
                view.info.setText(user.followCount + "粉丝" + (user.description == null ? "" : "  " + user.description));
                view.action.setVisibility(View.VISIBLE);
                view.action.setText(user.following ? "已关注" : "关注");
                // Once the user is followed, the button is disabled so the request cannot be sent
                // again.
                view.action.setEnabled(!user.following);
                view.action.setOnClickListener(v -> follow(user));
                view.setOnClickListener(v -> TagDetailNavigator.openUserProfile(user.userId));
            } else {
                final TagDetailJsonData tag = ((SearchTagItemModel) item.model).tag;
                // Captured at bind time and handed to pick on click. It stays current only because
                // pick redraws every row after acting.
                final boolean selected = selectedTags.containsKey(tag.toString());
                view.title.setText(tag.getLabelName());
                view.info.setText(tag.getTopicCount() + "个话题");
                view.action.setVisibility(selected ? View.VISIBLE : View.GONE);
                // The label is set on every bind but is visible only for a picked tag.
                view.action.setText("已选");
                view.setOnClickListener(v -> pick(tag, selected));
            }
        }

        /**
         * Does nothing when ActivityHelper.requireLogin returns true. Otherwise the attention
         * request runs through CallalinConfig.execute, and its result is applied in a runnable
         * passed to ToastUtils.post. An operation status of 1 counts as followed.
         */
        private void follow(SearchUserItemModel user) {
            if (ActivityHelper.requireLogin("搜索-关注")) {
                return;
            }
            CallalinConfig.execute(() -> {
                boolean followed = FollowingManager.getInstance().attention(user.userId).getOperationStatus() == 1;
                ToastUtils.post(() -> {
                    // Because of |=, a failed request leaves an already-true flag set and never
                    // unfollows. notifyDataSetChanged then rebinds the row, which turns the button
                    // disabled.
                    user.following |= followed;
                    notifyDataSetChanged();
                });
            });
        }

        /**
         * There are three outcomes. A picked, removable tag sends a removal event carrying the tag
         * stored in the map. An unpicked tag sends an add event, unless the limit is reached, in
         * which case only a toast shows. A picked tag that is not removable sends nothing. Every
         * path then redraws.
         */
        private void pick(TagDetailJsonData tag, boolean selected) {
            if (selected) {
                if (tag.isRemovable()) {
                    TopicDataManager.getInstance().dispatch(new TagChangedListener.Event(selectedTags.get(tag.toString()), false));
                }
            } else if (selectedTags.size() >= maxSelectCount) {
                // Example: with maxSelectCount 3 and three tags already picked, the toast names 3
                // and no event is sent.
                ToastUtils.showToast("最多只能选择" + maxSelectCount + "个标签");
            } else {
                TopicDataManager.getInstance().dispatch(new TagChangedListener.Event(tag, true));
            }
            notifyDataSetChanged();
        }
    }
}
