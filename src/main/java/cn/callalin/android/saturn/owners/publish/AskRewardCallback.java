/*
 * Asynchronous callback that loads the reward settings for asking a question while a loading
 * dialog covers the publish screen. request() performs the API call. onApiStarted stores a
 * transparent loading dialog in the fragment's shared progressDialog field, and onApiFinished
 * dismisses and clears it. On success the reward is shown only if the fragment is still attached;
 * on failure an error toast appears and the fragment finishes.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.api.async.AsyncCallback;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.ui.LoadingDialog;
import cn.callalin.android.saturn.owners.publish.model.OwnerAskReward;
import cn.callalin.android.saturn.owners.publish.ask.AskRewardApi;

class AskRewardCallback implements AsyncCallback<OwnerAskReward> {
    final PublishFragment fragment;

    AskRewardCallback(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public OwnerAskReward request() throws Exception {
        return new AskRewardApi().getReward();
    }

    public void onApiStarted() {
        // The dialog is kept on the fragment, not here, so that onApiFinished can find and dismiss
        // it.
        this.fragment.progressDialog = new LoadingDialog(this.fragment.getActivity());
        this.fragment.progressDialog.setBackgroundTransparent();
        this.fragment.progressDialog.showLoading(this.fragment.getString(R.string.saturn__topic_new_ask_checking));
    }

    public void onApiSuccess(OwnerAskReward ownerAskReward) {
        // A result that arrives after the fragment is detached is dropped rather than touching its
        // views.
        if (this.fragment.isAdded()) {
            this.fragment.showAskReward(ownerAskReward);
        }
    }

    public void onApiFinished() {
        // The null check skips dismissal when no dialog was stored, and clearing the field makes a
        // later call skip it too.
        if (this.fragment.progressDialog != null) {
            this.fragment.progressDialog.dismiss();
            this.fragment.progressDialog = null;
        }
    }

    public void onApiFailure(Exception exception) {
        // The toast text comes from the application context, because the fragment is about to
        // finish.
        ToastUtils.showToast(CallalinConfig.getContext().getString(R.string.saturn__topic_new_ask_checking_error));
        this.fragment.finish();
    }
}
