/*
 * Puts the user's nickname into a text view; the model's user must be non-null, since it is
 * dereferenced without a check.
 */
package cn.callalin.android.saturn.core.user.presenter;

import android.widget.TextView;

import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;

public class UserNamePresenter {
    private final TextView view;

    public UserNamePresenter(TextView view) {
        this.view = view;
    }

    public void bindData(UserProfileTopViewModel model) {
        view.setText(model.getUserJsonData().getNickname());
    }
}
