/*
 * Handles a tap on a price range item in PriceRangeFragment: it records the range on the fragment,
 * moves the selected state to the tapped child, stores price filter mode 1 in preferences and
 * notifies the fragment's listener. PriceRangeItemBinder reads the same mode and selectedRange
 * when it binds, so later rebinds keep the tapped item highlighted.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.android.optimus.lib.views.HorizontalElementView;
import cn.callalin.drunkremind.android.lib.data.PreferenceUtils;

import java.util.List;

class PriceFilterSelectListener implements HorizontalElementView.OnItemClickListener<Range> {

    final PriceRangeFragment fragment;

    PriceFilterSelectListener(PriceRangeFragment fragment){
        this.fragment = fragment;
    }

    @Override public void onItemSelected(View selectedView, List range, Range item, int position) {
        fragment.selectedRange = item;
        for (int i = 0; i < fragment.priceList.getChildCount(); i++) {
            View childAt = fragment.priceList.getChildAt(i);
            if (childAt.isSelected()) {
                childAt.setSelected(false);
            }
        }
        // Guards the index: when the list has no more than position children, no child is marked
        // but the range is still stored and reported.
        if (fragment.priceList.getChildCount() > position) {
            fragment.priceList.getChildAt(position).setSelected(true);
        }
        PreferenceUtils.putInt("key_selected_price_filter_mode", 1);
        if (fragment.listener != null) {
            fragment.listener.onPriceRangeSelected(item);
        }
    }
}
