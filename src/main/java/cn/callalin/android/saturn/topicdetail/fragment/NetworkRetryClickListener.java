/*
 * Click handler on the network error view. When the device is offline it shows a loading-error
 * toast, then calls the fragment's retry() in either case, so a tap still starts another attempt.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import android.view.View;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;

class NetworkRetryClickListener implements View.OnClickListener {
    final BaseRecyclerViewFragment fragment;

    NetworkRetryClickListener(BaseRecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast(R.string.ui_framework__loading_error);
        }
        fragment.retry();
    }
}
