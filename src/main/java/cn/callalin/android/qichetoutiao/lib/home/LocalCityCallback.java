package cn.callalin.android.qichetoutiao.lib.home;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * The city changed: the local channel's tab takes the city's name.
 */
class LocalCityCallback {
    final NewsHomePageFragment fragment;

    LocalCityCallback(NewsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    void onCityChanged() {
        ToastUtils.post(new LocalCityTitleTask(this));
    }
}
