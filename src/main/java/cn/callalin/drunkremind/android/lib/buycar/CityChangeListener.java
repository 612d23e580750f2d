/*
 * When the user's city changes, copies the new city code and name from UserCityManager into the
 * fragment, shows the name in whichever city view the fragment uses, and reloads the list.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.selectcity.OnCityChangedListener;
import cn.callalin.drunkremind.android.ui.UserCityManager;

class CityChangeListener implements OnCityChangedListener {
    final BuyCarListFragment fragment;

    CityChangeListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCityChanged() {
        fragment.cityCode = UserCityManager.getInstance().getUserCityCode();
        fragment.cityName = UserCityManager.getInstance().getUserCityName();

        if (fragment.useCityTab) {
            fragment.cityTabView.setText(fragment.cityName);
        } else {
            fragment.cityView.setText(fragment.cityName);
        }
        fragment.reloadData();
    }
}
