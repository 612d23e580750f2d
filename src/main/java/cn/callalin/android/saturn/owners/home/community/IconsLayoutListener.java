/*
 * A global-layout listener that waits until the fragment's icon container has a width and
 * children. It then removes itself and gives every child the same fixed width, the container width
 * divided by the child count.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Once the icons are laid out, gives each the same share of the row, then stops listening.
 */
class IconsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommunityFragment fragment;

    IconsLayoutListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        LinearLayout icons = fragment.iconsContainer;
        // Returns without unregistering, so the listener keeps waiting for a later layout pass
        // that has a real width and children.
        if (icons.getWidth() == 0 || icons.getChildCount() == 0) {
            return;
        }
        // Removed before resizing, so the layout that the new params trigger does not run this
        // again.
        icons.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Integer division drops the remainder: 1000 px over 3 icons gives 333 each, with 1 px
        // left unused.
        int width = icons.getWidth() / icons.getChildCount();
        for (int i = 0; i < icons.getChildCount(); i++) {
            View icon = icons.getChildAt(i);
            // Children that already have this width keep their params, so an unchanged row does
            // not trigger another layout.
            if (icon.getLayoutParams().width != width) {
                icon.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
