/*
 * A plain holder for one city's current weather as display strings, filled from the weather
 * response by WeatherFetcher. imageType selects the icon; LocalCityHelper.loadWeatherIcon returns
 * null when it is empty.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

/**
 * A city's weather now: e.g. degree "25℃", detail "晴 东风3级", imageType "qing".
 */
public class WeatherEntity {
    private String cityName;
    private String degree;
    private String detail;
    private String imageType;

    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getDegree() { return degree; }
    public void setDegree(String degree) { this.degree = degree; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }
    public String getImageType() { return imageType; }
    public void setImageType(String imageType) { this.imageType = imageType; }
}
