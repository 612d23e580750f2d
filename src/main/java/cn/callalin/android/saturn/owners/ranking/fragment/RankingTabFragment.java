/*
 * A single ranking tab that shows a feed list for one ranking type and unit. onCreate reads the
 * tab data and unit from the arguments and creates the RankingListFetcher, which
 * RankingPageFetcher calls for each page. mergeData then marks every merged item as coming from
 * the ranking page and numbers it by position. A RankingUnitObserver registered in onAttach
 * updates unit on a change. It refreshes at once if the tab is visible; otherwise it sets
 * pendingRefresh, and setUserVisibleHint refreshes when the tab becomes visible.
 */
package cn.callalin.android.saturn.owners.ranking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.app.core.listener.ListenerRegistry;
import cn.callalin.android.saturn.owners.common.BaseRankingListFragment;
import cn.callalin.android.saturn.owners.home.style.RankingCellStyle;
import cn.callalin.android.saturn.owners.model.RankingTabData;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.owners.ranking.fetcher.RankingListFetcher;
import cn.callalin.android.saturn.owners.ranking.observer.UnitChangeObserver;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import lib.ui.framework.view.base.list.style.ListStyle;

import java.util.List;

/**
 * tab页面
 */
public class RankingTabFragment extends BaseRankingListFragment<JXItemViewModel> {

    /**
     * This is read from the arguments in onCreate; it stays null without the tab argument, and
     * then no page is loaded.
     */
    RankingTabData tabData;
    /**
     * The unit starts from the arguments and is replaced by RankingUnitObserver; each request
     * reads the current value.
     */
    String unit;// 榜单维度
    RankingListFetcher listFetcher;
    private String title;// 标签名称

    /**
     * Until onCreate sets this, the observer ignores unit changes and setUserVisibleHint does not
     * refresh, since the arguments and fetcher are not ready.
     */
    boolean created = false;
    boolean visibleToUser = false;// 当前是否对用户可见
    boolean pendingRefresh = false;// 切换单位时若不可见，等可见后再刷新

    /**
     * Created with the fragment and registered in onAttach, so unit changes can arrive before
     * onCreate; the created flag filters those out.
     */
    UnitChangeObserver unitListener = new RankingUnitObserver(this);

    @Override
    protected ListStyle createListStyle() {
        return new RankingCellStyle(130, false, true);
    }

    @Override
    protected PageFetcher<JXItemViewModel> createPageFetcher() {
        return new RankingPageFetcher(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // 注册单位切换监听
        ListenerRegistry.getInstance().addListener(unitListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.created = true;

        // 接收排行单位维度和不同排行的参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            // 获得维度
            unit = arguments.getString("key_ranking_unit");
            //获取tab数据
            RankingTabData data = (RankingTabData) arguments.getSerializable("key_ranking_TAB");
            if (data != null) {
                this.tabData = data;
                this.title = data.getLabel();
            }
        }

        // A new fetcher is made in each onCreate; RankingPageFetcher returns null until this is
        // set.
        listFetcher = new RankingListFetcher();
    }

    @Override
    protected void onRefresh() {
        // The fetcher is reset before the base refresh, so the reload starts from a clean fetcher.
        listFetcher.reset();
        super.onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;

        // Before onCreate only the visibility is stored, which the observer reads to decide
        // between refreshing now and deferring.
        if (!created) {
            return;
        }
        // 切换单位时未可见，此时补做刷新
        if (isVisibleToUser && this.isAdded() && pendingRefresh) {
            pendingRefresh = false;
            refreshData();
        }
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        super.onInflated(view, savedInstanceState);
        // Paging beyond the first page is turned off for this list.
        listView.setLoadingMoreEnabled(false);
    }

    @Override
    protected List mergeData(List<JXItemViewModel> items, List<JXItemViewModel> totalItems, PageModel pageModel) {
        // Items are post-processed after the base merge so the flags cover the whole merged list,
        // not just the new page.
        List<JXItemViewModel> data = super.mergeData(items, totalItems, pageModel);

        if (CollectionUtils.isNotEmpty(data)) {
            // 更新pageFrom信息
            for (int i = 0; i < data.size(); i++) {
                JXItemViewModel jxItemViewModel = data.get(i);
                // 标记该条feed来自排行页
                jxItemViewModel.setPageFrom(JXItemViewModel.PageFrom.RANKING);

                // Index is the position in the whole merged list, so three items get 0, 1 and 2;
                // it is reassigned on every merge.
                jxItemViewModel.setIndex(i);
            }
        }
        return data;
    }

    @Override
    public String getStatName() {
        return "24小时排行榜-排行类型";
    }
}
