/*
 * Handles the three quick-select choices: a price range, a label or a brand. Each one logs a
 * statistics event, closes the filter panel, replaces the whole filter with a new one that holds
 * only that choice, and reloads the list.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.animation.DecelerateInterpolator;

import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.model.CarBrandInfo;
import cn.callalin.drunkremind.android.ui.DnaSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速选车监听器，用于快速选车页面筛选条件更新的监听器
 */
class QuickSelectListener implements QuickSelectFragment.FilterChangeListener {
    final BuyCarListFragment fragment;

    QuickSelectListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSelected(int fromIndex, Range range) {
        StatisticsHelper.onEvent(fragment.getActivity(), "ershouche-6", "点击 快速选车-" + DnaSettings.getInstance(fragment.getActivity()).formatPriceRange(range));
        // DecelerateInterpolator(4) makes the closing animation slow down sharply toward its end.
        fragment.animateFilterPanel(false, new DecelerateInterpolator(4));
        // Starting from a new FilterParam rather than editing the current one discards whatever
        // the filter held before.
        fragment.filterHolder.filterParam = new FilterParam();
        fragment.filterHolder.filterParam.setMinPrice(range.from);
        fragment.filterHolder.filterParam.setMaxPrice(range.to);
        fragment.reloadData();
    }

    @Override
    public void onLabelSelected(int fromIndex, FilterItem fromItem) {
        StatisticsHelper.onEvent(fragment.getActivity(), "ershouche-6", "点击 快速选车-" + fromItem.getName());
        fragment.animateFilterPanel(false, new DecelerateInterpolator(4));
        fragment.filterHolder.filterParam = new FilterParam();
        // The label filter takes a list, and quick select always sends a single label.
        List<String> labels = new ArrayList<>();
        labels.add(fromItem.getParam());
        fragment.filterHolder.filterParam.setLabel(labels);
        fragment.reloadData();
    }

    @Override
    public void onBrandSelected(int fromIndex, CarBrandInfo brand) {
        StatisticsHelper.onEvent(fragment.getActivity(), "ershouche-6", "点击 快速选车-" + brand.brandName);
        fragment.animateFilterPanel(false, new DecelerateInterpolator(4));
        fragment.filterHolder.filterParam = new FilterParam();
        // Both the id and the name are stored, because the stage-sale entry passes a brand on only
        // when it has a positive id and a non-empty name.
        fragment.filterHolder.filterParam.setBrandId(brand.brand);
        fragment.filterHolder.filterParam.setBrandName(brand.brandName);
        fragment.reloadData();
    }
}
