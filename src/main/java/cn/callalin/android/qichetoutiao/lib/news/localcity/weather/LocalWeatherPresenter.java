/*
 * Drives the local weather banner. It picks a city code from one of three sources: the stored one,
 * the device location, or a city chosen elsewhere and delivered by broadcast. It fetches that
 * city's weather with FetchWeatherTask and renders it into SimpleBannerWeatherView. Work is
 * dispatched through CallalinConfig.execute, and results come back as small Runnable tasks posted
 * with ToastUtils.post. The detached flag is flipped by the view's attach and detach callbacks,
 * and the posted tasks check it before touching views. The city-select receiver is registered only
 * between attach and detach.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.PermissionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.news.localcity.LocalCityFragment;
import cn.callalin.android.qichetoutiao.lib.news.localcity.LocalCityHelper;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

public class LocalWeatherPresenter extends BasePresenter<SimpleBannerWeatherView, WeatherEntity> {

    public static String actionLocalCityName = "ACTION_LOCAL_CITY_NAME";
    public static String keyLocalCityName = "KEY_LOCAL_CITY_NAME";

    private String cityCode;
    private BroadcastReceiver receiver = new CitySelectReceiver(this);
    /**
     * Starts false and is true between a view detach and the next attach. Posted tasks read it to
     * skip view updates after the view has gone.
     */
    boolean detached;
    LocalCityFragment fragment;

    private CityCodeCallback cityCodeCallback;
    /**
     * Written by LocationPermissionCallback from the outcome of the permission request.
     */
    boolean locationGranted;

    public LocalWeatherPresenter(SimpleBannerWeatherView view, LocalCityFragment fragment, CityCodeCallback cityCodeCallback) {
        super(view);
        detached = false;
        this.fragment = fragment;
        this.cityCodeCallback = cityCodeCallback;
    }

    /**
     * When isJump is true, the code goes to CityCodeCallback before the fetch starts. City-select
     * broadcasts arrive through onCitySelected with false, so they never notify it.
     */
    final void loadCityWeather(String cityCode, boolean isJump) {
        this.cityCode = cityCode;
        if (isJump && cityCodeCallback != null) {
            cityCodeCallback.onCityCode(cityCode);
        }
        CallalinConfig.execute(new FetchWeatherTask(this, cityCode));
    }

    final void fetchLocationWeather(boolean isJump) {
        CallalinConfig.execute(new LocationFetchTask(this, isJump));
    }

    final void onCitySelected(String cityCode) {
        loadCityWeather(cityCode, false);
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.callalin.android.qichetoutiao.select_city_result");
        CallalinConfig.getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    private void unRegister() {
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
    }

    /**
     * Prefers the city code stored by LocalCityHelper. With none, it uses the device location if
     * fine-location permission is held. Otherwise it requests the permission, and
     * LocationPermissionCallback continues with the same isJump value.
     */
    public void loadDefaultWeather(boolean isJump) {
        String cityCode = LocalCityHelper.getCityCode();
        if (StringUtils.isNotEmpty(cityCode)) {
            loadCityWeather(cityCode, isJump);
        } else if (PermissionUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (StringUtils.isNotEmpty(cityCode)) {
                loadCityWeather(cityCode, isJump);
            } else {
                fetchLocationWeather(isJump);
            }
        } else {
            PermissionUtils.requestPermissions(
                    CallalinConfig.getCurrentActivity(),
                    new LocationPermissionCallback(this, isJump),
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    protected void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration happens on every attach and is undone on every detach, so the receiver is
        // never left registered for a detached view.
        register();
        // Clearing the flag lets tasks that finish from now on update the views again.
        detached = false;
    }

    @Override
    protected void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        unRegister();
        // Set after unregistering, so tasks that finish later leave the views alone.
        detached = true;
    }

    /**
     * Callers reach this through ShowWeatherTask or bind. It makes the root visible again after a
     * hide, rewrites the degree text and sets the detail. It then starts a separate icon load, so
     * the text appears before the icon. The change-city click listener is replaced on every call.
     */
    final void showWeather(WeatherEntity weatherEntity) {
        view.rootView.setVisibility(View.VISIBLE);
        // Example: a degree of "26℃" is shown as "26°". The literal substring "ForJiakao" is
        // removed wherever it occurs.
        view.degree.setText(
                weatherEntity.getDegree()
                        .replace("℃", "°")
                        .replace("ForJiakao", "")
        );
        view.detail.setText(weatherEntity.getDetail());
        CallalinConfig.execute(new LoadIconTask(this, weatherEntity));
        view.changeCityView.setOnClickListener(
                new CityChangeListener(this)
        );
    }

    @Override
    public void bind(WeatherEntity weatherEntity) {
        // A null entity is ignored, leaving the banner in its current state.
        if (weatherEntity == null) {
            return;
        }
        showWeather(weatherEntity);
    }

    @Override
    protected boolean shouldListenAttachState() {
        return true;
    }
}
