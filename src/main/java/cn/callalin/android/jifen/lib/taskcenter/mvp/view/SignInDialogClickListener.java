package cn.callalin.android.jifen.lib.taskcenter.mvp.view;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.signin.dialog.SignInDialog;

/**
 * A shared instance. It opens a new SignInDialog on the activity CallalinConfig reports as current,
 * once per click.
 */
final class SignInDialogClickListener implements View.OnClickListener {
    public static final SignInDialogClickListener INSTANCE = new SignInDialogClickListener();

    @Override
    public final void onClick(View view) {
        (new SignInDialog(CallalinConfig.getCurrentActivity())).show();
    }
}
