/*
 * Shows a one-time popup hint near the bottom of the anchor's window while the bound app is
 * present; the shown flag kept by OpenWithToutiaoManager stops later showings.
 */
package cn.callalin.android.qichetoutiao.lib.bind;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.detail.OpenWithToutiaoManager;

/**
 * A one-time hint that the bound app can be opened, shown over the screen's bottom.
 */
public class PopupBindGuide implements BindGuide {
    private final View anchor;

    public PopupBindGuide(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public boolean shouldShow() {
        return OpenWithToutiaoManager.isBound(anchor.getContext()) && !OpenWithToutiaoManager.isGuideShown(anchor.getContext());
    }

    @Override
    public void show() {
        TextView text = new TextView(anchor.getContext());
        text.setText("绑定后可以在头条中查看更多内容");
        text.setPadding(30, 20, 30, 20);
        text.setBackgroundColor(0xcc000000);
        text.setTextColor(0xffffffff);
        // Focusable (last argument true), so the popup takes key input such as back.
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Centred horizontally, 200 pixels up from the bottom edge.
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        // Marked shown right after showing, so shouldShow() is false from then on, even if the
        // popup is closed at once.
        OpenWithToutiaoManager.setGuideShown();
    }
}
