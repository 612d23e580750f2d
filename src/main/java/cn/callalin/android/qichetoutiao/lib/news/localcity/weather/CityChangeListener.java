package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.view.View;

/**
 * "Change city" on the weather banner opens the city picker.
 */
class CityChangeListener implements View.OnClickListener {
    final LocalWeatherPresenter presenter;

    CityChangeListener(LocalWeatherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.fragment.selectCity();
    }
}
