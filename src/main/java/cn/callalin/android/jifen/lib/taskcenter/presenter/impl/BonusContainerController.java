/*
 * Fills the bonus row with one text item per bonus in bind, then sizes the items from a
 * global-layout listener, because the row's width is known only after measurement. The static
 * helpers expose the holder and the sizing step outside an instance.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;

import java.util.List;

/**
 * Lays the bonuses out side by side in equal widths once the row is measured.
 */
public class BonusContainerController {
    private final SignInBonusFragment.Holder holder;

    BonusContainerController(SignInBonusFragment.Holder holder) {
        this.holder = holder;
    }

    static SignInBonusFragment.Holder getHolder(BonusContainerController controller) {
        return controller.holder;
    }

    static void updateBonusLayout(BonusContainerController controller) {
        LinearLayout container = controller.holder.getBonusContainer();
        int childCount = container.getChildCount();
        int margin = 20;
        // Removes the 20 px gaps between neighbours, then splits the rest evenly. A 700 px row
        // with 3 items gives (700 - 40) / 3 = 220 each, with any remainder dropped. The row must
        // have at least one child, and bind registers its listener only for a non-empty list.
        int eachWidth = (container.getMeasuredWidth() - margin * (childCount - 1)) / childCount;
        for (int index = 0; index < childCount; index++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(eachWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the first item has no left margin, so gaps fall only between items.
            lp.leftMargin = index == 0 ? 0 : margin;
            container.getChildAt(index).setLayoutParams(lp);
        }
    }

    void bind(List<SignInData> bonusList) {
        LinearLayout container = holder.getBonusContainer();
        // Clears the previous items so that a repeated bind does not append a second set.
        container.removeAllViews();
        for (SignInData bonus : bonusList) {
            TextView item = new TextView(container.getContext());
            item.setText(container.getContext().getString(R.string.jifen__bonus_item, bonus.getSerialDays(), bonus.getScore()));
            // Received bonuses are marked selected.
            item.setSelected(bonus.getStatus() == 3);
            container.addView(item);
        }
        if (!bonusList.isEmpty()) {
            // Each non-empty bind adds a new listener, and the row is sized after its next layout
            // pass.
            container.getViewTreeObserver().addOnGlobalLayoutListener(new BonusLayoutListener(this));
        }
    }
}
