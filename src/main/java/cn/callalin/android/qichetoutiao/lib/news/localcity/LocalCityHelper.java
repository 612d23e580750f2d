package cn.callalin.android.qichetoutiao.lib.news.localcity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;

/**
 * The city the local channel shows, as chosen or located last.
 */
public class LocalCityHelper {

    private static SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("toutiao_local_city", 0);
    }

    public static String getCityName() {
        return prefs().getString("city_name", null);
    }

    public static void setCityName(String name) {
        prefs().edit().putString("city_name", name).apply();
    }

    public static String getCityCode() {
        return prefs().getString("city_code", null);
    }

    public static void setCityCode(String code) {
        prefs().edit().putString("city_code", code).apply();
    }

    /** The icon of a kind of weather; null when the kind is unknown. */
    public static Bitmap loadWeatherIcon(String imageType) {
        return StringUtils.isEmpty(imageType) ? null : BitmapFactory.decodeResource(CallalinConfig.getContext().getResources(), R.drawable.toutiao__weather_icon);
    }
}
