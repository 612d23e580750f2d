/*
 * Requests the device location synchronously, waiting up to 10 seconds (10 * 1000 ms), and loads
 * weather for the city code it returns. When no location comes back, it posts ShowFragmentTask to
 * report the failure to the fragment.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import cn.callalin.android.core.location.LocationHelper;
import cn.callalin.android.core.location.LocationInfo;
import cn.callalin.android.core.utils.ToastUtils;

class LocationFetchTask implements Runnable {

    final LocalWeatherPresenter presenter;
    final boolean isJump;

    LocationFetchTask(LocalWeatherPresenter presenter, boolean isJump) {
        this.presenter = presenter;
        this.isJump = isJump;
    }

    @Override
    public void run() {
        // Checked both before and after the blocking request. A detach during the wait drops the
        // result instead of starting a fetch or notifying the fragment.
        if (presenter.detached) {
            return;
        }
        LocationInfo locationInfo = LocationHelper.requestLocationSync(10 * 1000L);
        if (presenter.detached) {
            return;
        }
        if (locationInfo != null) {
            String cityCode = locationInfo.getCityCode();
            // isJump is passed through unchanged from loadDefaultWeather, so the city-code
            // callback fires only when the original caller asked for it.
            presenter.loadCityWeather(cityCode, isJump);
        } else {
            ToastUtils.post(new ShowFragmentTask(this));
        }
    }
}
