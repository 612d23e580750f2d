/*
 * Two range sliders, car age and mileage, that edit a FilterParam handed in through setFilter.
 * initData copies the filter onto the sliders, clamped to their 0-10 and 0-15 scales.
 * refreshFilter copies the sliders back, turning each scale end into an open end so the filter
 * stays unbounded there. The listener gets onFilterChanged from refreshFilter, and the confirm
 * button gets its own click listener.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.widget.OptimusSeekRangeBar;

/**
 * The advanced filter: car age (0-10 years) and mileage (0-15 万公里) sliders; the ends mean
 * "any". Each change is reported for a count, the button confirms.
 */
public class CarFilterFragment extends BaseFragment {
    public interface FilterListener {
        void onFilterChanged(FilterParam filterParam);

        void onFilterConfirmed(FilterParam filterParam);
    }

    /**
     * The caller's filter object. refreshFilter edits it in place rather than copying it.
     */
    FilterParam filterParam;
    FilterListener filterListener;
    /**
     * While true, refreshFilter still writes the sliders into the filter but skips
     * onFilterChanged.
     */
    boolean confirmingFilter;
    TextView carAgeText;
    TextView mileageText;
    private OptimusSeekRangeBar ageBar;
    private OptimusSeekRangeBar mileageBar;

    /**
     * Must run before initData, which reads filterParam without a null check; a null listener only
     * silences change reports.
     */
    public void setFilter(FilterParam filterParam, FilterListener listener) {
        this.filterParam = filterParam;
        this.filterListener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimus__car_filter_fragment, container, false);
        carAgeText = view.findViewById(R.id.tv_car_usetime);
        mileageText = view.findViewById(R.id.tv_miles);
        ageBar = view.findViewById(R.id.osrb_age);
        mileageBar = view.findViewById(R.id.osrb_mileage);
        view.findViewById(R.id.finish_btn).setOnClickListener(new SearchClickListener(this));
        return view;
    }

    @Override
    protected void initData() {
        ageBar.setOnRangeSeekbarChangeListener(new AgeRangeListener(this));
        mileageBar.setOnRangeSeekbarChangeListener(new MileageRangeListener(this));
        // Open ends are Integer.MIN_VALUE/MAX_VALUE, so clamping puts them on the slider ends: an
        // open minAge shows 0, an open maxAge shows 10, and a minAge of 3 shows 3. A maxAge of 12
        // would show as 10.
        ageBar.setSelectedMinValue(Math.max(0, filterParam.getMinAge()));
        ageBar.setSelectedMaxValue(Math.min(10, filterParam.getMaxAge()));
        mileageBar.setSelectedMinValue(Math.max(0, filterParam.getMinMileAge()));
        mileageBar.setSelectedMaxValue(Math.min(15, filterParam.getMaxMileAge()));
        ageBar.setOnRangeSeekbarFinalValueListener(new RangeRefreshListener(this));
        mileageBar.setOnRangeSeekbarFinalValueListener(new SeekRefreshListener(this));
    }

    /**
     * Reads the sliders into the filter and, unless confirming, asks for the new count.
     */
    void refreshFilter() {
        int[] age = ageBar.getSelectedValues();
        int[] mileage = mileageBar.getSelectedValues();
        // Slider ends map back to open ends: {0, 10} gives MIN_VALUE..MAX_VALUE (any age), and {2,
        // 6} gives 2..6. So a lower bound of 0 and an upper bound of 10 or more can only be stored
        // as open.
        filterParam.setMinAge(age[0] <= 0 ? Integer.MIN_VALUE : age[0]);
        filterParam.setMaxAge(age[1] >= 10 ? Integer.MAX_VALUE : age[1]);
        filterParam.setMinMileAge(mileage[0] <= 0 ? Integer.MIN_VALUE : mileage[0]);
        filterParam.setMaxMileAge(mileage[1] >= 15 ? Integer.MAX_VALUE : mileage[1]);
        if (!confirmingFilter && filterListener != null) {
            filterListener.onFilterChanged(filterParam);
        }
    }

    @Override
    public String getStatName() {
        return "筛选条件";
    }
}
