package cn.callalin.android.saturn.core.fragment;

import cn.callalin.android.ui.widget.rangebar.RangeBar;

/**
 * Listens to budget range bar changes and updates the price labels and tags.
 * All state accessed through fragment package-private fields.
 */
class PriceRangeListener implements RangeBar.OnRangeBarChangeListener {

    /**
     * Package-private so HelpSelectFragment can reach it; all state lives on the fragment.
     */
    final HelpSelectFragment fragment;

    PriceRangeListener(HelpSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChange(RangeBar rangeBar, int leftThumbIndex,
                              int rightThumbIndex) {
        // Right index comes first, matching the parameter order of updatePriceLabels.
        fragment.updatePriceLabels(rightThumbIndex, leftThumbIndex);
        // Every thumb move also rebuilds the price tag.
        fragment.buildSelectedTagsText();
    }

    @Override
    public void onTouchFinished(RangeBar rangeBar) {
        // No-op
    }
}
