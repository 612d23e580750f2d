/*
 * Set on each bound day icon before status 1 replaces it with RedoClickListener; the boolean from
 * ensureLoggedIn is ignored, so a logged-in tap does nothing more.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import android.view.View;

/**
 * @功能说明:点击时检查登录状态，未登录则执行登录操作
 */
class LoginCheckClickListener implements View.OnClickListener {
    final SignDayPresenter presenter;

    LoginCheckClickListener(SignDayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.ensureLoggedIn();
    }
}
