/*
 * Starts the city picker for a result through ReportTaskBase and passes the chosen city's code and
 * name to the listener.
 */
package cn.callalin.android.saturn.core.manager.citymanager;

import android.app.Activity;
import android.content.Intent;

import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;
import cn.callalin.android.selectcity.SelectCityStartupActivity;

/**
 * Opens the city picker; the city chosen goes to the listener.
 */
public class CityManager extends ReportTaskBase<Intent> {
    public interface OnCitySelectedListener {
        void onCitySelected(String cityCode, String cityName);
    }

    public static void selectCity(final OnCitySelectedListener listener) {
        CityManager manager = new CityManager();
        manager.setCallback(data -> {
            if (data != null && listener != null) {
                listener.onCitySelected(data.getStringExtra("RESULT_CITY_CODE"), data.getStringExtra("RESULT_CITY_NAME"));
            }
        });
        // The picker is asked to show cities only, with no location dialog; 1985 is the request
        // code passed to startForResult.
        manager.startForResult(1985, new Intent(cn.callalin.android.core.config.CallalinConfig.getContext(), SelectCityStartupActivity.class)
                .putExtra("EXTRA_SHOW_LOCATION_DIALOG", false).putExtra("EXTRA_ONLY_SHOW_CITY", true));
    }

    @Override
    protected Intent buildResult(int resultCode, Intent data) {
        // Any result other than RESULT_OK becomes null, and the callback skips null data, so a
        // cancelled pick never reaches the listener.
        return resultCode == Activity.RESULT_OK ? data : null;
    }
}
