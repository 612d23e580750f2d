package cn.callalin.android.qichetoutiao.lib.news.localcity;

import java.io.Serializable;

/**
 * The city picked for the local channel, sent as a local broadcast.
 */
public class SelectCityResult implements Serializable {
    public boolean success;
    public String cityCode;
    public String cityName;
}
