/*
 * Adds a weather banner as the list header and feeds city changes from two sources, the weather
 * presenter's callback and the picker's result, into the same steps. Each source saves the city,
 * then reloads the list so that extraParams sends the new code. onLocationFailed leads into
 * selectCity, and the pick returns through onActivityResult.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.news.localcity.weather.LocalWeatherPresenter;
import cn.callalin.android.qichetoutiao.lib.news.localcity.weather.SimpleBannerWeatherView;
import cn.callalin.android.selectcity.SelectCityStartupActivity;

/**
 * The local channel: the city's weather above the city's news. The city is the one chosen last,
 * else the located one; without either the city picker opens.
 */
public class LocalCityFragment extends LocalCityChannelFragment {
    /**
     * onActivityResult uses this request code to tell the picker's result apart from other
     * results.
     */
    public static final int REQUEST_CITY = 2001;
    private LocalWeatherPresenter presenter;

    public static LocalCityFragment newInstance(long categoryId, String name, int tabIndex) {
        return withArgs(new LocalCityFragment(), categoryId, name, tabIndex);
    }

    @Override
    protected void initExtraView(View view) {
        super.initExtraView(view);
        SimpleBannerWeatherView weatherView = new SimpleBannerWeatherView(getContext());
        listView.addHeaderView(weatherView);
        // The callback saves the code before calling loadData, so the reload already reads the new
        // code.
        presenter = new LocalWeatherPresenter(weatherView, this, code -> {
            LocalCityHelper.setCityCode(code);
            loadData(true);
        });
        presenter.loadDefaultWeather(true);
    }

    /** Opens the city picker; the pick comes back to onActivityResult. */
    public void selectCity() {
        Intent intent = new Intent(getContext(), SelectCityStartupActivity.class);
        intent.putExtra(SelectCityStartupActivity.EXTRA_ONLY_SHOW_CITY, true);
        startActivityForResult(intent, REQUEST_CITY);
    }

    public void onLocationFailed() {
        showTip("定位失败，请选择城市", 1800L);
        selectCity();
    }

    /** The picked city is announced to the weather banner and the news home. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled pick or a missing intent all leave the city unchanged.
        if (requestCode != REQUEST_CITY || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        SelectCityResult result = new SelectCityResult();
        // success is set true whenever a result arrives; cityCode and cityName are null if the
        // picker left those extras out.
        result.success = true;
        result.cityCode = data.getStringExtra(SelectCityStartupActivity.RESULT_CITY_CODE);
        result.cityName = data.getStringExtra(SelectCityStartupActivity.RESULT_CITY_NAME);
        // The city is saved before the broadcast and the reload, so listeners and the list both
        // read the new city.
        LocalCityHelper.setCityCode(result.cityCode);
        LocalCityHelper.setCityName(result.cityName);
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.android.qichetoutiao.select_city_result").putExtra("__select_city_key__", result));
        loadData(true);
    }
}
