/*
 * Wallet home screen built on a cursor-paged list fragment, whose adapter renders a wallet header,
 * an empty-state row or transfer rows depending on each item's class. Loading is redirected
 * through HomeLoadCallback on the request executor, and startDefaultLoading exposes the base class
 * loading to that callback. Pull-to-refresh is switched off, so reload() is the way to refresh
 * from code.
 */
package cn.callalin.android.wallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import support.ui.framework.core.base.adapter.BaseItemAdapter;
import support.ui.framework.core.base.adapter.PageAdapter;
import support.ui.framework.core.base.fragment.BaseListFragment;
import cn.callalin.android.ui.framework.fetcher.BaseFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.loader.HomeLoader;
import cn.callalin.android.wallet.model.HomeEmptyModel;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.presenter.HomeEmptyHolder;
import cn.callalin.android.wallet.presenter.HomeHeaderHolder;
import cn.callalin.android.wallet.presenter.TransferItemHolder;
import cn.callalin.android.wallet.request.RequestExecutor;
import cn.callalin.android.wallet.view.HomeEmptyView;
import cn.callalin.android.wallet.view.HomeHeaderView;
import cn.callalin.android.wallet.view.TransferItemView;

public class HomeFragment extends BaseListFragment {
    WalletInfo walletInfo;
    HomeLoader homeLoader;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // Attaches an empty argument bundle, so getArguments() is non-null for instances created
        // here.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PageAdapter createAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wallet__fragment_home;
    }

    @Override
    protected PageModel.PageMode getMode() {
        return PageModel.PageMode.CURSOR;
    }

    @Override
    protected BaseFetcher createFetcher() {
        return new HomeFetcher(this);
    }

    @Override
    protected void onStartLoading() {
        // Does not call super, so the base class loading starts only through startDefaultLoading.
        RequestExecutor.execute(new HomeLoadCallback(this));
    }

    // gives HomeLoadCallback access to the base class loading
    void startDefaultLoading() {
        super.onStartLoading();
    }

    public void reload() {
        // Delegates to the base refresh(), because users cannot pull to refresh on this screen.
        refresh();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // With the pull gesture disabled, refreshing only happens through reload() or the base
        // class.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        homeLoader = new HomeLoader();
    }

    @Override
    public String getStatName() {
        return "我的钱包";
    }

    /**
     * Maps items to three view types by class: WalletInfo is 0 (header), HomeEmptyModel is 1
     * (empty state), and anything else is 2 (transfer row). createViewHolder, getItemViewType and
     * createItemHolder must stay in step, because createItemHolder casts the view that was built
     * for the same type.
     */
    private class HomeAdapter extends BaseItemAdapter {
        @Override
        protected MvpView createViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return HomeHeaderView.newInstance(parent);
            } else if (viewType == 1) {
                return HomeEmptyView.newInstance(parent);
            } else {
                return TransferItemView.newInstance(parent);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // For example, a list of WalletInfo, transfer, transfer yields types 0, 2, 2.
            Object item = data.get(position);
            if (item instanceof WalletInfo) {
                return 0;
            }
            if (item instanceof HomeEmptyModel) {
                return 1;
            }
            return 2;
        }

        @Override
        protected BasePresenter createItemHolder(View itemView, int viewType) {
            if (viewType == 0) {
                return new HomeHeaderHolder((HomeHeaderView) itemView);
            } else if (viewType == 1) {
                return new HomeEmptyHolder((HomeEmptyView) itemView);
            }
            // Type 2 is the fallback, so any unrecognized item class is treated as a transfer and
            // its view is cast to TransferItemView.
            return new TransferItemHolder((TransferItemView) itemView);
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values that getItemViewType can return.
            return 3;
        }
    }
}
