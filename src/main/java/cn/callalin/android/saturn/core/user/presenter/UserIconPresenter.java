/*
 * Rebuilds the icon row on every bind: old children are removed first so repeated binds do not
 * stack icons, then one level icon and one image per medal icon address are added, each 56 pixels
 * square, in list order after the level icon.
 */
package cn.callalin.android.saturn.core.user.presenter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;
import cn.callalin.android.saturn.core.view.MedalIconView;
import cn.callalin.android.saturn.sdk.data.UserJsonData;

/**
 * The user's level star and the icons of the medals they wear.
 */
public class UserIconPresenter {
    private final LinearLayout view;

    public UserIconPresenter(LinearLayout view, Activity activity) {
        this.view = view;
    }

    public void bindData(UserProfileTopViewModel model) {
        view.removeAllViews();
        UserJsonData user = model.getUserJsonData();
        MedalIconView level = new MedalIconView(view.getContext());
        level.setLevel(user.getLevel());
        view.addView(level, new LinearLayout.LayoutParams(56, 56));
        // A null medal list leaves only the level icon in the row.
        if (user.getMedalIcons() != null) {
            for (String icon : user.getMedalIcons()) {
                ImageView medal = new ImageView(view.getContext());
                ImageLoadHelper.displayImage(icon, medal);
                view.addView(medal, new LinearLayout.LayoutParams(56, 56));
            }
        }
    }
}
