/*
 * Renames the home tab titled "本地" to the city name from LocalCityHelper, on behalf of a
 * LocalCityCallback. It is skipped once the fragment is destroyed.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.news.localcity.LocalCityHelper;

class LocalCityTitleTask implements Runnable {

    final LocalCityCallback outer;

    LocalCityTitleTask(LocalCityCallback callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        if (outer.fragment.isDestroyed()) {
            return;
        }

        // Each child of the tab strip is scanned; children without a title view are skipped, and
        // every matching tab is renamed.
        int count = outer.fragment.tabView.getChildCount();
        for (int j = 0; j < count; j++) {
            View tabView = outer.fragment.tabView.getChildAt(j);

            TextView titleView = tabView.findViewById(R.id.optimuslib__tabViewTitle);
            if (titleView != null) {
                if (titleView.getText() != null && "本地".equals(titleView.getText())) {
                    String city = LocalCityHelper.getCityName();
                    // A null or empty city leaves the title as it is, so the match can succeed
                    // again on a later run.
                    if (StringUtils.isNotEmpty(city)) {
                        titleView.setText(city);
                    }
                }
            }
        }
    }
}
