/*
 * Opens the settings dialog when a view is clicked. The dialog is built from the toggle view's
 * flag and shown through the fragment manager of the activity that hosts the toggle view.
 */
package cn.callalin.android.edu.core.question.common.presenter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.callalin.android.edu.core.question.common.config.SettingConfig;
import cn.callalin.android.edu.core.view.SettingDialog;

final class SettingDialogClickListener implements View.OnClickListener {
    final ToggleView toggleView;

    @Override
    public final void onClick(View view) {
        SettingDialog dialog = SettingConfig.Companion.createDialog(this.toggleView.isFlag());
        Context context = this.toggleView.getView().getContext();
        // The dialog is only shown when the toggle view's context is a FragmentActivity; any other
        // context, such as a wrapper around an activity, leaves the dialog built but never shown.
        FragmentManager manager = null;
        FragmentActivity activity = (FragmentActivity) (context instanceof FragmentActivity ? context : null);
        if (activity != null) {
            manager = activity.getSupportFragmentManager();
        }
        if (manager != null) {
            dialog.show(manager, "dialog_for_setting");
        }
    }

    SettingDialogClickListener(ToggleView toggleView) {
        this.toggleView = toggleView;
    }
}
