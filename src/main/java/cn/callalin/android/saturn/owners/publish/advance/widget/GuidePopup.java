/*
 * Builds a focusable popup with a transparent background that shows a tip text below an anchor
 * view, and starts a multi-step guide from lists of anchors, texts and vertical offsets. Its
 * package-private fields are shared with GuideDismissListener, which advances index on each
 * dismiss and reshows the popup for the following step.
 */
package cn.callalin.android.saturn.owners.publish.advance.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class GuidePopup {
    View root;
    TextView tipText;
    PopupWindow popupWindow;
    WeakReference<Activity> activityRef;
    /**
     * Current step; starts at 0 and only moves forward, through GuideDismissListener.
     */
    int index = 0;

    public GuidePopup(Activity activity) {
        root = View.inflate(activity, R.layout.saturn__guide_popup, null);
        tipText = (TextView) root.findViewById(R.id.advance_guide_tv);
        activityRef = new WeakReference<>(activity);
        popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(root);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
    }

    public void show(List<View> anchors, List<String> texts, List<Integer> yOffsets) {
        if (CollectionUtils.isEmpty(anchors)
                || CollectionUtils.isEmpty(texts)) {
            return;
        }
        // Steps beyond the shorter of the two lists are never shown. yOffsets needs at least this
        // many entries, because every step reads it by index.
        int count = Math.min(anchors.size(), texts.size());
        if (count <= 0) {
            return;
        }
        tipText.setText(texts.get(index));
        // The first tip is aligned to the anchor's left edge and keeps the layout's own
        // background; later steps are centred and use a second background.
        popupWindow.showAsDropDown(anchors.get(index), 0, yOffsets.get(index));
        // Attached after the first show, so each later dismiss drives the next step.
        popupWindow.setOnDismissListener(new GuideDismissListener(this, count, texts, anchors, yOffsets));
    }
}
