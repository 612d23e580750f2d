/*
 * Handles the confirm button of the share dialog. It may open the user's detail page and a
 * prefilled topic-publish page. It then dismisses the dialog and sends a back press to the
 * activity.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.jifen.lib.avatarwidget.dialog.ShareWidgetDialog;

class PublishShareClickListener implements View.OnClickListener {
    final AvatarWidgetFragment fragment;
    final ShareWidgetDialog shareWidgetDialog;
    final FragmentActivity activity;

    PublishShareClickListener(final AvatarWidgetFragment avatarWidgetFragment,
                              final ShareWidgetDialog shareWidgetDialog, FragmentActivity activity) {
        this.fragment = avatarWidgetFragment;
        this.shareWidgetDialog = shareWidgetDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "1" opens the user detail page. Null or any other value skips it.
        if ("1".equals(fragment.launchUserCenter)) {
            UrlNavigator.navigate("http://user.nav.app.example/user/detail?userId=" + fragment.userID);
        }

        // The checkbox is read at click time. When both navigations fire, the user page is
        // requested first.
        if (shareWidgetDialog.getCheckBox().isChecked()) {
            UrlNavigator.navigate("http://saturn.nav.app.example/topic/publish?topicType=100&systemTagTypes=0&systemTagNames=晒挂件&title=晒晒我的头像挂件&contentHint=眼光真好！戴上了设计师精心设计的头像挂件，写点什么炫耀一下吧~~");
        }
        shareWidgetDialog.dismiss();
        // The back press is sent only after both navigation calls have been made.
        activity.onBackPressed();
    }
}
