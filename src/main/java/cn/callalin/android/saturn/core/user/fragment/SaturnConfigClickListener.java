/*
 * Routes a click on the edit-profile entry either to a host-supplied EditProfileHandler or to the
 * fragment's own dialog. A handler is used only when the active config is an ExtendedSaturnConfig
 * with a non-null editProfileHandler. Any other config, or a null handler, falls back to
 * showDialog.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.view.View;

import cn.callalin.android.saturn.platform.SaturnManager;
import cn.callalin.android.saturn.platform.bridge.profile.listener.EditProfileHandler;
import cn.callalin.android.saturn.platform.bridge.profile.model.EditProfileRequest;
import cn.callalin.android.saturn.sdk.config.ExtendedSaturnConfig;
import cn.callalin.android.saturn.sdk.config.SaturnConfig;

import java.lang.ref.WeakReference;

class SaturnConfigClickListener implements View.OnClickListener {
    final EditProfileFragment editProfileFragment;

    SaturnConfigClickListener(EditProfileFragment editProfileFragment) {
        this.editProfileFragment = editProfileFragment;
    }

    @Override
    public void onClick(View v) {
        SaturnConfig config = SaturnManager.getInstance().getConfig();
        EditProfileHandler handler = null;
        if (config instanceof ExtendedSaturnConfig) {
            handler = ((ExtendedSaturnConfig) config).editProfileHandler;
        }
        if (handler != null) {
            // The activity is wrapped in a WeakReference, so the request itself does not keep the
            // activity reachable.
            handler.handle(new EditProfileRequest(new WeakReference<>(this.editProfileFragment.getActivity())));
        } else {
            this.editProfileFragment.showDialog();
        }
    }
}
