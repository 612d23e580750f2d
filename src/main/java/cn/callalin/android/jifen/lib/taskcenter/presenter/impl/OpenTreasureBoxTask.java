/*
 * Opens the box off the main thread for the fragment reached through the click listener. On
 * success it posts the reward display and restarts the fragment's countdown with the seconds the
 * server returned. On failure it toasts an error.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import cn.callalin.android.core.api.async.ApiTask;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.api.JifenTreasureBoxApi;
import cn.callalin.android.jifen.lib.taskcenter.mvp.model.OpenTreasureBoxModel;

final class OpenTreasureBoxTask extends ApiTask<Void, OpenTreasureBoxModel> {
    final OpenTreasureBoxClickListener outer;

    OpenTreasureBoxTask(OpenTreasureBoxClickListener listener, Void key) {
        super(key);
        outer = listener;
    }

    @Override
    public OpenTreasureBoxModel request() throws Exception {
        return new JifenTreasureBoxApi().openTreasureBox();
    }

    @Override
    public void onApiSuccess(OpenTreasureBoxModel data) {
        ToastUtils.post(new ShowTreasureBoxRunnable(this, data));
        // Passes the returned seconds so that no second request is needed, since reload queries
        // the server only for negative values.
        outer.outer.reload(data.getRemainSeconds());
    }

    @Override
    public void onApiFailure(Exception e) {
        // Server errors (ApiException) show their own message, and any other failure shows the
        // no-network text.
        ToastUtils.showToast(e instanceof ApiException ? e.getMessage() : outer.outer.getString(R.string.jifen__no_network));
    }
}
