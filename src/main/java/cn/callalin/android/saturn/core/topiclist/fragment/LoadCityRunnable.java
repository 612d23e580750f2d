/*
 * Saves the chosen city through CityStore and clears the fragment's loaded flag. It then posts a
 * task through ToastUtils that refreshes the fragment's city display and reloads its list.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.sdk.model.CityInfo;
import cn.callalin.android.saturn.shared.core.user.region.CityStore;

/**
 * Keeps the chosen city, then shows its topics from the first page.
 */
class LoadCityRunnable implements Runnable {
    final SameCityFragment fragment;
    final String cityCode;
    final String cityName;

    LoadCityRunnable(SameCityFragment fragment, String cityCode, String cityName) {
        this.fragment = fragment;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    @Override
    public void run() {
        CityInfo city = new CityInfo();
        city.setCityCode(cityCode);
        city.setCityName(cityName);
        CityStore.saveSelectedCity(city);
        // Cleared before posting, so the flag already reads false when the posted refresh runs.
        fragment.loaded = false;
        ToastUtils.post(() -> {
            // The fragment may be detached by the time the posted task runs; the refresh and
            // reload are then skipped, but the city stays saved.
            if (fragment.isAdded()) {
                fragment.updateCityState();
                fragment.reload();
            }
        });
    }
}
