/*
 * Binds a Range into a price filter item view: the full Integer.MIN_VALUE to Integer.MAX_VALUE
 * range shows "不限价格", any other gets its text from DnaSettings. An item is marked selected only
 * when it equals fragment.selectedRange and the stored price filter mode is 1, the value
 * PriceFilterSelectListener writes; with the default 0 no item is highlighted.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;
import android.widget.TextView;

import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.android.optimus.lib.views.HorizontalElementView;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.data.PreferenceUtils;
import cn.callalin.drunkremind.android.ui.DnaSettings;

class PriceRangeItemBinder implements HorizontalElementView.Adapter<Range> {
    final PriceRangeFragment fragment;
    PriceRangeItemBinder (PriceRangeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void bindItem(View container, Range item, int position) {
        if (item == null) {
            return;
        }
        TextView tv = (TextView) container.findViewById(R.id.buy_car_filter_item_name);
        // Compared with equals against a fresh full Range, so only a range with both bounds at the
        // int extremes gets the unlimited label.
        if (item.equals(new Range(Integer.MIN_VALUE, Integer.MAX_VALUE))){
            tv.setText("不限价格");
        }else {
            tv.setText(DnaSettings.getInstance(fragment.getActivity()).getRangeText(item));
        }
        if (item.equals(fragment.selectedRange) &&
                PreferenceUtils.getInt("key_selected_price_filter_mode", 0)
                        == 1) {
            container.setSelected(true);
        } else {
            // Reset explicitly because a reused container may still carry the selected state from
            // an earlier bind.
            container.setSelected(false);
        }

    }
}
