package cn.callalin.android.saturn.owners.home.community;

import android.view.View;
import android.view.ViewGroup;

/**
 * A home page that shows a guide over itself until it is tapped; told when its tab is tapped.
 */
interface GuidedPageFragment {
    void onTabClicked();

    ViewGroup getRootView();

    View getGuideView();

    OnGuideClickListener getListener();
}
