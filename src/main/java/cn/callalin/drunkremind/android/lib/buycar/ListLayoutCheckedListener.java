/*
 * Switches the list between large-image and small-image layout when the toggle changes. It stores
 * the mode on the fragment, logs a statistics event naming the direction, and redraws both
 * adapters so rows bind again with the new mode.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.widget.CompoundButton;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;

class ListLayoutCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BuyCarListFragment fragment;

    ListLayoutCheckedListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.fragment.isLargeImageMode = isChecked;
        if (isChecked) {
            StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "点击 视图模式切换-小图切大图");
        } else {
            StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "点击 视图模式切换-大图切小图");
        }

        // Only adapter is null-checked; with no adapter the flag is stored but nothing is redrawn,
        // and listAdapter is used directly otherwise.
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.listAdapter.notifyDataSetChanged();
        }

        LogUtils.d(BuyCarListFragment.TAG, "切换列表布局tbchangeListLayout监听变化状态：" + isChecked);
    }
}
