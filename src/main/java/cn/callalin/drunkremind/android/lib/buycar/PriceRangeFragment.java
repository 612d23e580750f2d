/*
 * Lets the user pick a used-car price range, either from a list of preset ranges or with a
 * two-ended seek bar whose scale runs from 0 to maxPriceWan (in units of ten thousand). Seek-bar
 * moves go through applyPriceRange, which updates the label and selectedRange.
 * PriceConfirmClickListener then stores the seek-bar mode and passes selectedRange to the
 * PriceRangeListener. The views must be bound in createContentView before initData runs, because
 * initData attaches listeners to them. On reopen, a range that was confirmed with the seek bar is
 * put back on the bar.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.optimus.lib.fragment.Range;
import cn.callalin.android.optimus.lib.views.HorizontalElementView;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.data.PreferenceUtils;
import cn.callalin.drunkremind.android.lib.widget.OptimusSeekRangeBar;

import java.util.ArrayList;
import java.util.List;

public class PriceRangeFragment extends BaseFragment {
    private Button confirmButton;
    HorizontalElementView priceList;
    private List<Range> priceRanges;
    private OptimusSeekRangeBar priceSeekBar;
    private TextView priceText;
    PriceRangeListener listener;
    /**
     * The current choice, starting as the range passed to newInstance. Listeners in this package
     * read it and replace it.
     */
    Range selectedRange;
    /**
     * The top of the seek-bar scale. A value at or above it means there is no upper price limit.
     */
    private int maxPriceWan = 51;

    /**
     * Ignores inverted ranges. Open ends are stored as Integer.MIN_VALUE and Integer.MAX_VALUE;
     * for example, 10 and 51 gives from 10, to MAX_VALUE. Every case replaces selectedRange
     * with a new object.
     */
    final void applyPriceRange(int from, int to) {
        if (from > to) {
            return;
        }
        // Both ends at the scale limits, for example 0 and 51, mean no price limit.
        if (from <= 0 && to >= this.maxPriceWan) {
            this.priceText.setText("不限价格");
            this.selectedRange = new Range(Integer.MIN_VALUE, Integer.MAX_VALUE);
            return;
        }
        if (from > 0 && to >= this.maxPriceWan) {
            this.priceText.setText(String.format("%1$s万以上", from));
            this.selectedRange = new Range(from, Integer.MAX_VALUE);
            return;
        }
        // For example, 0 and 20 gives from MIN_VALUE, to 20.
        if (from <= 0 && to < this.maxPriceWan) {
            this.priceText.setText(String.format("%1$s万以内", to));
            this.selectedRange = new Range(Integer.MIN_VALUE, to);
            return;
        }
        // For example, 10 and 30 is stored as it is.
        this.priceText.setText(String.format("%1$s-%2$s万", from, to));
        this.selectedRange = new Range(from, to);
    }

    @Override
    public String getStatName() {
        return "选择价格";
    }

    @Override
    protected void initData() {
        this.priceRanges = new ArrayList<Range>();
        // The first preset is the unlimited range. The ranges from the resource array follow it.
        this.priceRanges.add(new Range(Integer.MIN_VALUE, Integer.MAX_VALUE));
        this.priceRanges.addAll(Range.fromPlatResource(CallalinConfig.getContext(), R.array.optimus__car_price_ranges));
        this.priceList.setAdapter(new PriceRangeItemBinder(this));
        this.priceList.setOnItemClickListener(new PriceFilterSelectListener(this));
        this.priceList.setData(this.priceRanges);
        this.priceSeekBar.setOnRangeSeekbarChangeListener(new PriceRangeSeekListener(this));
        this.confirmButton.setOnClickListener(new PriceConfirmClickListener(this));
        // from and to start at 0. A bound that fits neither branch below stays at 0, for example a
        // from above maxPriceWan or a negative to.
        if (this.selectedRange != null) {
            int from = 0;
            int to = 0;
            // Restore the seek bar only when the range was last confirmed with it
            if (PreferenceUtils.getInt("key_selected_price_filter_mode", 0) == 2) {
                // Open or non-positive lower ends go to the bottom of the bar, and from stays 0.
                if (this.selectedRange.from <= 0) {
                    this.priceSeekBar.setSelectedMinValue(0.0f);
                } else if (this.selectedRange.from <= this.maxPriceWan) {
                    this.priceSeekBar.setSelectedMinValue(this.selectedRange.from);
                    from = this.selectedRange.from;
                }
                // For example, a stored range from 10 to MAX_VALUE gives bar positions 10 and 51.
                // applyPriceRange(10, 51) then shows "10万以上" and stores a new Range(10,
                // MAX_VALUE).
                if (this.selectedRange.to >= this.maxPriceWan) {
                    this.priceSeekBar.setSelectedMaxValue(this.maxPriceWan);
                    to = this.maxPriceWan;
                } else if (this.selectedRange.to >= 0 && this.selectedRange.to < this.maxPriceWan) {
                    this.priceSeekBar.setSelectedMaxValue(this.selectedRange.to);
                    to = this.selectedRange.to;
                }
                // Rebuilds the label and replaces selectedRange with the normalised form of the
                // stored range.
                this.applyPriceRange(from, to);
            }
        }
    }

    @Override
    public void restoreArguments(Bundle savedInstanceState) {
        // Reads the range from the same key that newInstance writes it to.
        this.selectedRange = (Range) savedInstanceState.getSerializable("selected_price_range");
    }

    /**
     * Builds the fragment with the starting range in its arguments, so restoreArguments can read
     * it back.
     */
    public static PriceRangeFragment newInstance(Range selectedRange) {
        PriceRangeFragment fragment = new PriceRangeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_price_range", selectedRange);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPriceRangeListener(PriceRangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view that initData and applyPriceRange use. These fields would be null if
        // this step had not run.
        View view = inflater.inflate(R.layout.optimus__buy_car_price_select_fragment, container, false);
        this.priceList = (HorizontalElementView) view.findViewById(R.id.buy_car_filter_fragment_price);
        this.priceSeekBar = (OptimusSeekRangeBar) view.findViewById(R.id.buy_car_filter_fragment_price_bar);
        this.priceText = (TextView) view.findViewById(R.id.buy_car_filter_fragment_price_text);
        this.confirmButton = (Button) view.findViewById(R.id.finish_btn);
        this.setUserVisibleHint(true);
        return view;
    }

    /**
     * Receives the range when the user confirms the price choice.
     */
    public interface PriceRangeListener {

        public void onPriceRangeSelected(Range range);
    }

}
