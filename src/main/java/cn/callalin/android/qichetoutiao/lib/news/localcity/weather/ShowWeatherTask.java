/*
 * Renders a fetched WeatherEntity through the presenter's showWeather. The entity is dropped if
 * the view detached while the fetch was running.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

class ShowWeatherTask implements Runnable {
    final FetchWeatherTask task;
    final WeatherEntity weatherEntity;

    ShowWeatherTask(FetchWeatherTask task, WeatherEntity weatherEntity) {
        this.task = task;
        this.weatherEntity = weatherEntity;
    }

    @Override
    public void run() {
        if (task.presenter.detached) {
            return;
        }
        task.presenter.showWeather(
                weatherEntity
        );
    }
}
