/*
 * Forwards every move of a price range bar to its PriceRangeFragment.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.drunkremind.android.lib.widget.OptimusSeekRangeBar;

class PriceRangeSeekListener implements OptimusSeekRangeBar.OnRangeSeekbarChangeListener {
    final PriceRangeFragment fragment;

    PriceRangeSeekListener(PriceRangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {
        // intValue truncates any fraction, so 3.7 becomes 3.
        fragment.applyPriceRange(minValue.intValue(), maxValue.intValue());
    }
}
