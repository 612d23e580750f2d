/*
 * Fetches WalletInfo and stores it both on the fragment and in WalletManager's cache. After that
 * it starts the fragment's default loading, which HomeFetcher serves using that stored walletInfo.
 */
package cn.callalin.android.wallet.fragment;

import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

/**
 * Loads the wallet for the home list's header, then lets the list load its transactions.
 */
class HomeLoadCallback extends ApiCallback<WalletInfo> {
    final HomeFragment homeFragment;

    HomeLoadCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public WalletInfo request() throws Exception {
        return new WalletApi().getWalletInfo();
    }

    @Override
    public void onSuccess(WalletInfo walletInfo) {
        // Set before startDefaultLoading, so HomeFetcher's first page carries this wallet as its
        // header.
        homeFragment.walletInfo = walletInfo;
        WalletManager.setWalletInfo(walletInfo);
        // Skips loading when the fragment is no longer attached, for example after the user left
        // before the response came.
        if (homeFragment.isAdded()) {
            homeFragment.startDefaultLoading();
        }
    }
}
