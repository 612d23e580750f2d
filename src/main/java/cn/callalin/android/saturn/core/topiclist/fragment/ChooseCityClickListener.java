/*
 * Turns a click on the city chooser into a CityManager city selection that reports its result to
 * the SameCityFragment's cityCallback.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.view.View;

import cn.callalin.android.saturn.core.manager.citymanager.CityManager;

class ChooseCityClickListener implements View.OnClickListener {
    final SameCityFragment fragment;

    ChooseCityClickListener(SameCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CityManager.selectCity(fragment.cityCallback);
    }
}
