/*
 * Hosts CarFilterFragment inside a panel. Each change to the filter starts a count request through
 * its own presenter, and the latest count is shown. Confirming passes the filter to the listener,
 * which is the only way the choice leaves this fragment. List-loading callbacks are empty because
 * this fragment only counts.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;

/**
 * The filter panel: CarFilterFragment, with the number of cars its filter finds; confirming hands
 * the filter to the list.
 */
public class BuyCarFilterFragment extends BaseFragment implements CarFilterFragment.FilterListener, BuyCarListView {
    public interface FilterParamChangeListener {
        void onFilterParamChanged(FilterParam filterParam);
    }

    /**
     * A separate presenter instance, so count requests do not touch the list's paging.
     */
    final BuyCarListPresenter presenter = new BuyCarListPresenter();
    FilterParam filterParam;
    String cityCode;
    /**
     * onFilterCount drops any result whose time differs from this value, so a slow, older count
     * cannot overwrite a newer one.
     */
    long requestTime;
    View loadingView;
    TextView loadingText;
    private FilterParamChangeListener listener;

    /**
     * Filter and city travel as arguments and come back in restoreArguments before the view is
     * built.
     */
    public static BuyCarFilterFragment newInstance(FilterParam filterParam, String cityCode) {
        BuyCarFilterFragment fragment = new BuyCarFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("filter_param", filterParam);
        bundle.putString("city_code", cityCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        filterParam = bundle.getParcelable("filter_param");
        cityCode = bundle.getString("city_code");
    }

    public void setFilterParamChangeListener(FilterParamChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimus__buy_car_filter_fragment, container, false);
        loadingView = view.findViewById(R.id.fl_loading);
        loadingText = view.findViewById(R.id.content_tv);
        // Attached before the form is added, so a count started by the form has a view to report
        // to.
        presenter.attachView(this);
        CarFilterFragment form = new CarFilterFragment();
        form.setFilter(filterParam, this);
        // commitNow attaches the form synchronously, before this view is returned.
        getChildFragmentManager().beginTransaction().replace(R.id.view_container, form).commitNow();
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onFilterChanged(FilterParam filterParam) {
        // The latest filter is kept here and the count request is posted through FilterStarter,
        // not run inline.
        this.filterParam = filterParam;
        ToastUtils.post(new FilterStarter(this));
    }

    @Override
    public void onFilterConfirmed(FilterParam filterParam) {
        // Without a listener, confirming has no effect.
        if (listener != null) {
            listener.onFilterParamChanged(filterParam);
        }
    }

    @Override
    public void onFilterCount(int count, long requestTime) {
        // The loading cover hides only for the matching request.
        if (requestTime == this.requestTime) {
            loadingView.setVisibility(View.GONE);
            // The presenter reports -1 on any failure, which shows the failure text; a count of 12
            // shows a total of 12 cars.
            loadingText.setText(count < 0 ? "筛选失败" : "共" + count + "辆车");
        }
    }

    @Override
    public void onCarsLoaded(UsedCarApi.CarListResponse response, boolean firstPage) {
    }

    @Override
    public void onCarsFailed(String message, boolean firstPage) {
    }

    @Override
    public String getStatName() {
        return "买车筛选";
    }
}
