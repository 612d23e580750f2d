/*
 * Feeds a paging list with two row kinds. getItemViewType returns 1 for TopicListAskViewModel
 * items and 0 for all others. createView and createPresenter use that same number to pair
 * HotListAskHelpLayoutView with AskRowPresenter, or TopicListCommonView with
 * TopicListCommonPresenter. The base PagingListAdapter calls these methods and binds each item to
 * its presenter.
 */
package cn.callalin.android.saturn.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListAskHelpModel;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListAskViewModel;
import cn.callalin.android.saturn.core.topiclist.mvp.view.HotListAskHelpLayoutView;
import cn.callalin.android.saturn.core.topiclist.mvp.view.TopicListCommonView;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.topiclist.hotlist.AskHelpPresenter;
import cn.callalin.android.saturn.topiclist.hotlist.TopicListCommonPresenter;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * A list of topics: a topic's row likes, replies, shares and leaves the favourites
 * (TopicListCommonPresenter), a question's row is the ask-help card (AskHelpPresenter); a tap opens
 * the topic. TopicItemView is the plain text row other lists use.
 */
public class TopicListAdapter extends PagingListAdapter<TopicItemViewModel> {
    private final boolean showTags;
    private final PageLocation location;

    public TopicListAdapter(boolean showTags, PageLocation location) {
        this.showTags = showTags;
        this.location = location;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1); otherwise
        // ListView recycling hands rows to the wrong type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // This type number also drives the casts in createView and createPresenter, so all three
        // methods must agree on it.
        return getItem(position) instanceof TopicListAskViewModel ? 1 : 0;
    }

    @Override
    protected MvpView createView(ViewGroup parent, int viewType) {
        return viewType == 1 ? new HotListAskHelpLayoutView(parent.getContext()) : new TopicListCommonView(parent.getContext());
    }

    @Override
    protected BasePresenter createPresenter(MvpView view, int viewType) {
        // The casts hold only because the view came from createView with the same viewType.
        return viewType == 1 ? new AskRowPresenter((HotListAskHelpLayoutView) view) : new TopicListCommonPresenter((TopicListCommonView) view);
    }

    /**
     * A plain row of three text lines. Each line is added to this vertical layout as it is
     * created, so the constructor's call order is the display order: title, content, meta.
     */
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
            // Content is capped at three lines; title and meta are not capped.
            content.setMaxLines(3);
            meta = text(12, 0xFF999999);
        }

        /**
         * Creates, styles and appends a TextView in one step; the view is already added when it is
         * returned.
         */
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

    /** A question's row: the ask-help card for its topic, its title led by the reward. */
    static class AskRowPresenter extends BasePresenter<HotListAskHelpLayoutView, TopicListAskViewModel> {
        private final AskHelpPresenter card;

        AskRowPresenter(HotListAskHelpLayoutView view) {
            super(view);
            // The card presenter works on this row's own view, so both presenters write to the
            // same title.
            card = new AskHelpPresenter(view);
        }

        @Override
        public void bind(TopicListAskViewModel model) {
            // The reward prefix reads the title as card.bind left it, so it must come after that
            // call. For example, score 50 and title X give "[悬赏50金币] X".
            card.bind(new HotListAskHelpModel(model.commonModel.topicData));
            // Without ask data the card shows with no reward prefix.
            if (model.askJsonData != null) {
                view.getTitle().setText("[悬赏" + model.askJsonData.getScore() + "金币] " + view.getTitle().getText());
            }
        }
    }
}
