/*
 * Switches the favorites fragment into delete mode when the title bar's right button is tapped.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import cn.callalin.android.optimus.lib.views.TitleBar;

class RightClickHandler implements TitleBar.RightClickCallback {
    private final FavoriteFragment fragment;

    RightClickHandler(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightClicked() {
        fragment.showDeleteMode();
    }
}
