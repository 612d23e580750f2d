/*
 * Reloads the hot event fragment from its error view, first showing a loading-error toast when no
 * network is connected.
 */
package cn.callalin.android.saturn.core.refactor.hot;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.ui.framework.view.EmptyView;

class EmptyViewToastRefreshListener implements EmptyView.OnRefreshListener {
    final HotEventFragment hotEventFragment;

    EmptyViewToastRefreshListener(HotEventFragment hotEventFragment) {
        this.hotEventFragment = hotEventFragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.ui_framework__loading_error);
        }
        // The reload runs even when offline, so the toast only informs the user and never stops
        // the retry.
        hotEventFragment.reload();
    }
}
