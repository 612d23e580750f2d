/*
 * Listens for the city-select result broadcast and passes a successful result's city code to
 * LocalWeatherPresenter, which loads that city's weather without notifying its city-code callback.
 * The presenter registers this receiver only while its view is attached.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.qichetoutiao.lib.news.localcity.SelectCityResult;

class CitySelectReceiver extends BroadcastReceiver {

    final LocalWeatherPresenter presenter;

    CitySelectReceiver(LocalWeatherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.callalin.android.qichetoutiao.select_city_result".equals(intent.getAction())) {
            SelectCityResult result = (SelectCityResult) intent.getSerializableExtra("__select_city_key__");
            // A missing extra or an unsuccessful selection is ignored, so the shown weather stays
            // as it is.
            if (result != null && result.success) {
                presenter.onCitySelected(result.cityCode);
            }
        }
    }
}
