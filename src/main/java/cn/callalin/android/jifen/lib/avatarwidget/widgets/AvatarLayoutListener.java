/*
 * Sizes the avatar and widget images once, after the first global layout of a
 * JifenAvatarWidgetView, by writing that view's package-visible fields. The square side is the
 * smaller measured dimension. The widget image fills that side and the avatar gets a ratio of it.
 * Both top margins are scaled by side / baseHeight.
 */
package cn.callalin.android.jifen.lib.avatarwidget.widgets;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class AvatarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JifenAvatarWidgetView widget;

    AvatarLayoutListener(JifenAvatarWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so the resize runs only once, since the setLayoutParams calls below
        // cause further layout passes that would fire this listener again.
        widget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        final int measuredWidth = widget.getMeasuredWidth();
        final int measuredHeight = widget.getMeasuredHeight();
        // A 600 x 800 px view gives measuredSize 600.
        widget.measuredSize = measuredWidth < measuredHeight ? measuredWidth : measuredHeight;
        RelativeLayout.LayoutParams widgetParams = (RelativeLayout.LayoutParams) widget.widgetView.getLayoutParams();
        widgetParams.width = widgetParams.height = widget.measuredSize;
        widget.widgetView.setLayoutParams(widgetParams);
        //设置widget距离顶部的距离
        JifenAvatarWidgetView.setViewMargins(widget.widgetView, 0, (int) (JifenAvatarWidgetView.widgetMarginTop *
                        (widget.measuredSize / (double) JifenAvatarWidgetView.baseHeight)),
                0, 0);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) widget.avatarView.getLayoutParams();
        // At density 2 the ratio is 300 / 440 ≈ 0.68, so a 600 px side gives a 409 px avatar, and
        // its top margin is 100 * 600 / 440 = 136 px.
        lp.width = (int) (widgetParams.width * widget.ratio);
        lp.height = (int) (widgetParams.height * widget.ratio);
        widget.avatarView.setLayoutParams(lp);
        //设置头像距离顶部的距离
        JifenAvatarWidgetView.setViewMargins(widget.avatarView, 0, (int) (JifenAvatarWidgetView.avatarMarginTop *
                        ((double) widget.measuredSize / (double) JifenAvatarWidgetView.baseHeight)),
                0, 0);
    }
}
