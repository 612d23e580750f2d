/*
 * Applies a price range picked in the price panel to the fragment's current filter and reloads the
 * list; the filter bar is refreshed even when no range arrives.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.ui.DnaSettings;

class PriceRangeListener implements PriceRangeFragment.PriceRangeListener {
    final BuyCarListFragment fragment;

    PriceRangeListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPriceRangeSelected(Range range) {
        if (range != null) {
            // The range that spans the whole int domain stands for no price limit and gets its own
            // statistics label; any other range is logged with its formatted text.
            if (range.equals(new Range(Integer.MIN_VALUE, Integer.MAX_VALUE))) {
                StatisticsHelper.onEvent(fragment.getActivity(), "ershouche-6", "点击 价格筛选-全部");
            } else {
                String rangeText = DnaSettings.getInstance(fragment.getActivity()).formatPriceRange(range);
                StatisticsHelper.onEvent(fragment.getActivity(), "ershouche-6", "点击 价格筛选-" + rangeText);
            }
            fragment.filterHolder.filterParam.setMinPrice(range.from);
            fragment.filterHolder.filterParam.setMaxPrice(range.to);
            fragment.reloadData();
        }

        fragment.updateFilterViews();
    }
}
