/*
 * Loads the weather icon bitmap for the entity's image type and passes it to SetIconTask, which
 * puts it into the banner.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.graphics.Bitmap;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.news.localcity.LocalCityHelper;

class LoadIconTask implements Runnable {

    final LocalWeatherPresenter presenter;
    final WeatherEntity weatherEntity;

    LoadIconTask(LocalWeatherPresenter presenter, WeatherEntity weatherEntity) {
        this.presenter = presenter;
        this.weatherEntity = weatherEntity;
    }

    @Override
    public void run() {
        Bitmap bitmap = LocalCityHelper.loadWeatherIcon(weatherEntity.getImageType());
        // With no bitmap there is no follow-up task, so the icon view keeps whatever image it
        // already had.
        if (bitmap != null) {
            ToastUtils.post(new SetIconTask(this, bitmap));
        }
    }
}
