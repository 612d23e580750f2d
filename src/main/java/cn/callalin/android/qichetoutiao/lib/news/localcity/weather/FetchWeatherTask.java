/*
 * Fetches weather for one city code and hands the result to ShowWeatherTask through
 * ToastUtils.post, or hides the banner through HideRootTask when the fetch throws.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;

class FetchWeatherTask implements Runnable {
    final LocalWeatherPresenter presenter;
    final String cityCode;

    FetchWeatherTask(LocalWeatherPresenter presenter, String cityCode) {
        this.presenter = presenter;
        this.cityCode = cityCode;
    }

    @Override
    public void run() {
        try {
            WeatherEntity weatherEntity = new WeatherFetcher().fetchWeather(cityCode);
            // A null result posts nothing, so the banner keeps its current content.
            if (weatherEntity != null) {
                ToastUtils.post(new ShowWeatherTask(this, weatherEntity));
            }
        } catch (Throwable e) {
            LogUtils.e("WEATHER_TAG", e.getLocalizedMessage() + "");
            ToastUtils.post(new HideRootTask(this));
        }
    }
}
