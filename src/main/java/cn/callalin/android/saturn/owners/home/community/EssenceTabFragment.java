/*
 * Shows the essence tab as a paged list of JXItemViewModel items, with ads placed by
 * EssenceListAdapter and pages fetched by EssenceFetcher. An AccountStateListener registered in
 * onCreate sets needRefresh on login or logout. The next onResume turns that flag into one
 * refresh, which resets dataService before the base class reloads. Page-view statistics are
 * recorded only after onCreate has run.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.os.Bundle;
import android.view.View;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.listener.AccountListener;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.owners.common.BasePageListFragment;
import cn.callalin.android.saturn.owners.home.adapter.EssenceListAdapter;
import cn.callalin.android.saturn.owners.home.data.EssenceDataService;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.ui.framework.fetcher.BaseFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

import lib.ui.framework.paging.list.adapter.PagingListAdapter;

public class EssenceTabFragment extends BasePageListFragment<JXItemViewModel> {

    private boolean created = false;
    EssenceDataService dataService;
    /**
     * AccountStateListener sets this, and onResume consumes it.
     */
    boolean needRefresh = false;

    private AccountListener accountListener = new AccountStateListener(this);

    private void resetData() {
        dataService.reset();
    }

    @Override
    protected PagingListAdapter<JXItemViewModel> createAdapter() {
        // Ad items in the list are built by EssenceAdItemFactory, which receives this fragment.
        AdOptions.Builder builder = new AdOptions.Builder(130);
        builder.setAdItemCustomFactory(new EssenceAdItemFactory(this));
        return new EssenceListAdapter(builder.build(), true, true);
    }

    @Override
    protected BaseFetcher<JXItemViewModel> createFetcher() {
        return new EssenceFetcher(this);
    }

    @Override
    protected void onDataLoaded(List<JXItemViewModel> dataList) {
        super.onDataLoaded(dataList);
        // Only pages after the first are logged, with the page number as the event value. For
        // example, loading the second page logs "2".
        if (currentPage > 1) {
            EventStatistics.onEvent("精选Tab页-信息流-滑动", String.valueOf(currentPage));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        dataService = new EssenceDataService();
        AccountManager.getInstance().addListener(accountListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is cast back to EssenceListAdapter, the type createAdapter returns, so it
        // can be released. The null check covers the case where no adapter was created.
        PagingListAdapter<JXItemViewModel> adapter = listAdapter;
        if (adapter != null) {
            ((EssenceListAdapter) adapter).release();
        }
    }

    @Override
    protected void onRefresh() {
        // The reset comes first, so dataService is already cleared when super.onRefresh starts the
        // reload.
        resetData();
        super.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only after the refresh. Several account changes while the tab is in
        // the background collapse into a single refresh here.
        if (needRefresh) {
            onRefresh();
            needRefresh = false;
        }
    }

    @Override
    public String getStatName() {
        return "车友社区首页-精选";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!created) {
            return;
        }
        if (isVisibleToUser) {
            EventStatistics.onPageStart("车主社区-精选Tab页");
        } else {
            // An exception from the end event is printed here instead of escaping from
            // setUserVisibleHint.
            try {
                EventStatistics.onPageEnd("车主社区-精选Tab页");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // The list background is set after the base class has built its views.
        setListBackgroundColor(getResources().getColor(R.color.saturn__theme_bg_grey));
    }

    @Override
    protected void onPageLoaded(PageModel pageModel, List<JXItemViewModel> dataList) {
        super.onPageLoaded(pageModel, dataList);
    }
}
