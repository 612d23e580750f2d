/*
 * Dismisses the publish guide on a tap. It stores key_owner_home_publish_ask_page as true, removes
 * the guide view from its root, and then notifies the guide's listener.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.saturn.base.common.util.PreferenceHelper;

final class PublishGuideClickListener implements View.OnClickListener {
    final GuidedPageFragment guideView;

    PublishGuideClickListener(final GuidedPageFragment guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        // The flag is stored before the view work, so it is kept even when there is no root.
        PreferenceHelper.putBoolean("key_owner_home_publish_ask_page", true);

        ViewGroup rootView = guideView.getRootView();
        // A null root skips the removal, but the listener is still notified.
        if (rootView != null) {
            rootView.removeView(guideView.getGuideView());
        }

        OnGuideClickListener listener = guideView.getListener();
        if (listener != null) {
            listener.onClick();
        }
    }
}
