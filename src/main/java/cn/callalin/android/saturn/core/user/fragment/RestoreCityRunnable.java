/*
 * Puts a kept city name and code back onto the fragment's user. Both are set together so they stay
 * a matching pair. It changes only the model and redraws nothing.
 */
package cn.callalin.android.saturn.core.user.fragment;

class RestoreCityRunnable implements Runnable {
    final EditProfileFragment editProfileFragment;
    final String cityName;
    final String cityCode;

    RestoreCityRunnable(EditProfileFragment fragment, String cityName, String cityCode) {
        editProfileFragment = fragment;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    @Override
    public void run() {
        editProfileFragment.user.setCityName(cityName);
        editProfileFragment.user.setCityCode(cityCode);
    }
}
