/*
 * Requests the weather for one city code and parses it into a WeatherEntity; request failures
 * surface as exceptions.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import cn.callalin.android.qichetoutiao.lib.api.NewsBaseApi;

public class WeatherFetcher extends NewsBaseApi {
    public WeatherEntity fetchWeather(String cityCode) throws Exception {
        return httpGetData(path("weather", "cityCode", cityCode), WeatherEntity.class);
    }
}
