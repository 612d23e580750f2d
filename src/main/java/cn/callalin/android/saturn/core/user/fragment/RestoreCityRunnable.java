package cn.callalin.android.saturn.core.user.fragment;

class RestoreCityRunnable implements Runnable {
    final EditProfileFragment this$0;
    final String cityName;
    final String cityCode;

    RestoreCityRunnable(EditProfileFragment fragment, String cityName, String cityCode) {
        this$0 = fragment;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    @Override
    public void run() {
        this$0.user.setCityName(cityName);
        this$0.user.setCityCode(cityCode);
    }
}
