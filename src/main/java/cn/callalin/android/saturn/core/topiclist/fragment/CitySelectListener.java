/*
 * Passes the code and name of the city that CityManager reports as chosen straight to the
 * fragment's loadCityAsync, and keeps no state other than that fragment.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.saturn.core.manager.citymanager.CityManager;

class CitySelectListener implements CityManager.OnCitySelectedListener {
    final SameCityFragment fragment;

    CitySelectListener(SameCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCitySelected(String cityCode, String cityName) {
        fragment.loadCityAsync(cityCode, cityName);
    }
}
