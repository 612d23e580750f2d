/*
 * Adds up vertical scroll distance in the fragment and hands it to the widget animation as a
 * percent scaled by 0.001.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import androidx.recyclerview.widget.RecyclerView;

class ScrollPercentListener extends RecyclerView.OnScrollListener {
    final AvatarWidgetFragment fragment;
    ScrollPercentListener(final AvatarWidgetFragment avatarWidgetFragment) {
        this.fragment = avatarWidgetFragment;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.scrollPercent += dy;
        // Clamped at 0 but not capped above. For example, 1500 pixels down gives 1.5, and
        // scrolling back past the start stays at 0.
        if (fragment.scrollPercent < 0) {
            fragment.scrollPercent = 0;
        }
        final float offset = fragment.scrollPercent * 0.001f;
        fragment.widgetAnimation.setPercent(offset);
    }
}
