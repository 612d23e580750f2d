/*
 * One user-ranking tab: a list of ranked users for a tab and week, plus a bottom bar with the
 * viewer's own rank. onCreate reads the week and tab data and creates the UserRankingFetcher that
 * UserRankingPageFetcher calls. After a first page, bindMyRanking fills or hides the bar from the
 * fetcher's saved ranking. A WeekChangeListener registered in onAttach changes the week and
 * refreshes now if visible, or sets pendingRefresh so that setUserVisibleHint refreshes on
 * becoming visible.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.app.core.listener.ListenerRegistry;
import cn.callalin.android.saturn.core.newly.common.listener.PageSelectListener;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;
import cn.callalin.android.saturn.owners.common.BaseRankingListFragment;
import cn.callalin.android.saturn.owners.model.RankingTabData;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.owners.ranking.fetcher.UserRankingFetcher;
import cn.callalin.android.saturn.owners.ranking.mvp.viewmodel.UserRankingViewModel;
import cn.callalin.android.saturn.owners.ranking.style.UserRankingCellStyle;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.core.utils.DimenUtils;
import lib.ui.framework.view.base.list.style.ListStyle;

import java.util.List;

public class UserRankingFragment extends BaseRankingListFragment<JXItemViewModel> {

    /**
     * The ranking period sent with each request. It defaults to 1 when the argument is absent and
     * stays 0 when there are no arguments at all.
     */
    int week;
    RankingTabData tabData;
    UserRankingFetcher fetcher;
    private String title;
    /**
     * The own-ranking bar, found in onInflated and shown or hidden by bindMyRanking.
     */
    LinearLayout bottomLayout;

    /**
     * Until onCreate sets this, WeekChangeListener ignores selections and setUserVisibleHint does
     * not refresh.
     */
    boolean created = false;
    boolean visibleToUser = false;// 当前是否对用户可见
    boolean pendingRefresh = false;// 切换时间时若不可见，等可见后再刷新


    // 切换时间的通知
    private PageSelectListener weekListener = new WeekChangeListener(this);

    @Override
    protected ListStyle createListStyle() {
        return new UserRankingCellStyle();
    }

    @Override
    protected PageFetcher<JXItemViewModel> createPageFetcher() {
        return new UserRankingPageFetcher(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ListenerRegistry.getInstance().addListener(weekListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.created = true;

        // 接收排行周期和不同排行的参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            week = arguments.getInt("key_ranking_week", 1);
            //获取tab数据
            RankingTabData data = (RankingTabData) arguments.getSerializable("key_ranking_TAB");
            if (data != null) {
                this.tabData = data;
                this.title = data.getLabel();
            }
        }

        // A new fetcher per onCreate; its saved own ranking belongs to this fragment only.
        fetcher = new UserRankingFetcher();
    }

    @Override
    protected void onRefresh() {
        // The fetcher is reset before the base refresh, so the reload starts from a clean fetcher.
        fetcher.reset();
        super.onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;

        // Before onCreate only the visibility is stored, which WeekChangeListener reads to decide
        // between refreshing now and deferring.
        if (!created) {
            return;
        }
        // 切换时间时未可见，此时补做刷新
        if (isVisibleToUser && this.isAdded() && pendingRefresh) {
            pendingRefresh = false;
            refreshData();
        }
    }

    /**
     * Hides the bar and clears the list's padding when there is no own ranking or the page is
     * empty. Otherwise it pads the list bottom by 44dp so the bar does not cover the last rows,
     * then fills in avatar, label and rank.
     */
    void bindMyRanking(List<JXItemViewModel> result, final UserRankingViewModel model) {
        if (model == null || CollectionUtils.isEmpty(result)) {
            bottomLayout.setVisibility(View.GONE);
            listView.setPadding(0, 0, 0, 0);
            return;
        }

        listView.setPadding(0, 0, 0, DimenUtils.dip2px(44.0F));
        bottomLayout.setVisibility(View.VISIBLE);

        bottomLayout.setOnClickListener(new UserRankingClickListener(this, model));
        // These views are looked up on every call, so they must exist in the fragment's layout.
        TextView rankDesc = (TextView) UserRankingFragment.this.findViewById(R.id.rank_myself_tv);// 自己的排名
        ImageView iconView = (ImageView) UserRankingFragment.this.findViewById(R.id.rank_myself_icon_iv);//自己的头像
        TextView rankValue = (TextView) UserRankingFragment.this.findViewById(R.id.rank_myself_desc_tv);// 排名描述

        // model.user must be non-null here; the default avatar drawable is passed for the avatar
        // image.
        ImageLoadHelper.displayImage(iconView, model.user.getAvatar(), R.drawable.saturn__generic_avatar_default);

        if (StringUtils.isNotEmpty(model.label)) {
            rankValue.setVisibility(View.VISIBLE);
            // The label is rendered as HTML, so markup in it styles the text.
            rankValue.setText(Html.fromHtml(model.label));
        } else {
            rankValue.setVisibility(View.GONE);
        }

        // Only ranks 1 to 100 are shown as a highlighted number; for example, rank 12 shows 12,
        // while 0 or 150 shows the not-ranked text.
        if (model.rank >= 1 && model.rank <= 100) {
            rankDesc.setText(Html.fromHtml("排名<font color='#FF8106'>" + model.rank + "</font>"));
        } else {
            rankDesc.setText("未上榜");
        }
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        listView.setLoadingMoreEnabled(false);
        // The list background is set in code, after the base class has set up the list view.
        listView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // This must run before any bindMyRanking call, which uses bottomLayout directly.
        bottomLayout = (LinearLayout) findViewById(R.id.rank_myself_ll);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__rangking_user_fragment;
    }

    @Override
    public String getStatName() {
        return "车友排行榜列表";
    }
}
