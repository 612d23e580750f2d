/*
 * Steps a GuidePopup through a sequence of tips. Each time the popup is dismissed, it advances the
 * shared index, swaps in the next text and a second background, and reshows the same PopupWindow
 * centred under the next anchor. After the last tip it stores a preference flag instead, which
 * ends the sequence.
 */
package cn.callalin.android.saturn.owners.publish.advance.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.base.common.util.PreferenceHelper;

import java.util.List;

class GuideDismissListener implements PopupWindow.OnDismissListener {
    final GuidePopup popup;
    final int count;
    final List texts;
    final List anchors;
    final List yOffsets;

    GuideDismissListener(GuidePopup popup, int count, List texts, List anchors, List yOffsets) {
        this.popup = popup;
        this.count = count;
        this.texts = texts;
        this.anchors = anchors;
        this.yOffsets = yOffsets;
    }

    @Override
    public void onDismiss() {
        // The listener stays attached to the popup, so every dismiss, including dismisses of
        // reshown steps, advances the index by one until it reaches count.
        popup.index += 1;
        if (popup.index < count) {
            popup.tipText.setText((CharSequence) texts.get(popup.index));

            if (popup.activityRef.get() != null) {
                popup.root.setBackground(
                        ((Activity) popup.activityRef.get()).getResources().getDrawable(R.drawable.saturn__advance_guide_bg2));
            }
            // measure(0, 0) passes unspecified specs, which gives the root's natural size needed
            // for centring below.
            popup.root.measure(0, 0);
            int[] outLoc = new int[2];
            View anchor = (View) anchors.get(popup.index);
            anchor.getLocationOnScreen(outLoc);
            // Centres the tip on the anchor: an anchor at x 100 with width 40 and a tip 200 wide
            // gives 100 - 100 + 20 = 20.
            int x = outLoc[0] - popup.root.getMeasuredWidth() / 2 + anchor.getWidth() / 2;
            popup.popupWindow.showAtLocation((View) anchors.get(popup.index),
                                             Gravity.NO_GRAVITY,
                                             x, outLoc[1] + anchor.getHeight() + (Integer) (yOffsets.get(popup.index)));
        } else {
            // With two tips this runs on the second dismiss, when index becomes 2.
            PreferenceHelper.putBoolean("key_topic_advanced_new_guide", true);
        }
    }
}
