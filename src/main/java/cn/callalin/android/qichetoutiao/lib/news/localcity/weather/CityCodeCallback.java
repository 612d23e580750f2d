/*
 * A single-method interface that receives one city code, so it can be written as a lambda.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

public interface CityCodeCallback {
    void onCityCode(String cityCode);
}
