/*
 * Loads the user's avatar into the image view, passing a default avatar drawable to the loader as
 * fallback; the model's user must be non-null.
 */
package cn.callalin.android.saturn.core.user.presenter;

import android.widget.ImageView;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

public class UserAvatarPresenter {
    private final ImageView view;

    public UserAvatarPresenter(ImageView view) {
        this.view = view;
    }

    public void bindData(UserProfileTopViewModel model) {
        ImageLoadHelper.loadImage(view, model.getUserJsonData().getAvatar(), R.drawable.user__default_avatar);
    }
}
