/*
 * Routes local broadcasts to NewsHomePageFragment by action string. The actions cover category and
 * channel selection, car-state changes, connectivity changes, opening the category manager,
 * search-menu show and hide animations, dot visibility and city updates. Every action is ignored
 * once the fragment is destroyed, and unmatched actions have no effect. The hide path leaves the
 * final GONE step to SearchMenuHideListener, which checks the fragment again when the animation
 * ends.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.news.localcity.SelectCityResult;
import cn.callalin.android.qichetoutiao.lib.news.localcity.weather.LocalWeatherPresenter;

class HomeBroadcastReceiver extends BroadcastReceiver {
    final NewsHomePageFragment fragment;

    HomeBroadcastReceiver(NewsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isDestroyed()) {
            return;
        }
        String action = intent.getAction();
        if ("cn.callalin.android.qichetoutiao.change.category.data".equals(action)) {
            // A missing extra yields category id 0, which is passed on unchanged.
            long categoryId = intent.getLongExtra("clicked_category_id", 0L);
            fragment.changeCategory(categoryId);
        } else if ("cn.callalin.android.qichetoutiao.car_state_changeds".equals(action)) {
            // Defaulting to the current state makes an intent without "state" count as no change.
            int state = intent.getIntExtra("state", fragment.carState);
            // Categories are requested again only on a real change, such as 0 to 1; a repeated
            // broadcast of the same state triggers nothing.
            if (fragment.carState != state) {
                fragment.carState = state;
                ApiTasks.execute(new NewsHomePageFragment.CategoryRequestCallback(fragment));
            }
        } else if ("cn.callalin.qichetoutiao.action_select_channel".equals(action)) {
            long channelId = intent.getLongExtra("_action_select_channel_id_", 0L);
            fragment.selectChannel(channelId);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // 网络变化
            fragment.onNetworkChanged();
        } else if ("action_customize_channel".equals(action)) {
            fragment.openCategoryManager();
        } else if ("cn.callalin.android.qichetoutiao.open_search_menu".equals(action)) {
            // Shown only when no logo is configured, the menu is currently GONE and a show
            // animation exists, so a second open broadcast while the menu is visible does nothing.
            if (fragment.searchMenu != null && fragment.config != null && !fragment.config.showLogo
                    && fragment.searchMenu.getVisibility() == View.GONE && fragment.searchMenuShowAnimation != null) {
                // A hide animation that is still running is cancelled first, so the two animations
                // do not compete on the menu.
                if (fragment.searchMenuHideAnimation != null && !fragment.searchMenuHideAnimation.hasEnded()) {
                    fragment.searchMenuHideAnimation.cancel();
                }
                fragment.searchMenu.setVisibility(View.VISIBLE);
                fragment.searchMenu.startAnimation(fragment.searchMenuShowAnimation);
            }
        } else if ("cn.callalin.android.qichetoutiao.dismiss_search_menu".equals(action)) {
            if (fragment.searchMenu != null && fragment.config != null && !fragment.config.showLogo
                    && fragment.searchMenu.getVisibility() == View.VISIBLE && fragment.searchMenuHideAnimation != null) {
                if (fragment.searchMenuShowAnimation != null && !fragment.searchMenuShowAnimation.hasEnded()) {
                    fragment.searchMenuShowAnimation.cancel();
                }
                // The menu stays VISIBLE while the hide animation plays; SearchMenuHideListener
                // switches it to GONE at the end.
                fragment.searchMenu.setVisibility(View.VISIBLE);
                fragment.searchMenuHideAnimation.setAnimationListener(new SearchMenuHideListener(this));
                fragment.searchMenu.startAnimation(fragment.searchMenuHideAnimation);
            }
        } else if ("cn.callalin.android.qichetoutiao.enter_category_manager".equals(action)) {
            fragment.openCategoryManager();
        } else if ("cn.callalin.android.qichetoutiao.has_user_event_action".equals(action)) {
            // A null dot leaves nothing to update, so the action is ignored.
            if (fragment.userEventDot != null) {
                fragment.userEventDot.setVisibility(View.VISIBLE);
            }
        } else if ("cn.callalin.android.qichetoutiao.no_user_event_action".equals(action)) {
            if (fragment.userEventDot != null) {
                fragment.userEventDot.setVisibility(View.INVISIBLE);
            }
        } else if ("cn.callalin.android.qichetoutiao.left_dot_show".equals(action)) {

            // The left dot changes only when the config shows the title bar.
            if (fragment.leftDot != null && fragment.config != null && fragment.config.showTitleBar) {
                fragment.leftDot.setVisibility(View.VISIBLE);
            }
        } else if ("cn.callalin.android.qichetoutiao.left_dot_hide".equals(action)) {
            if (fragment.leftDot != null && fragment.config != null && fragment.config.showTitleBar) {
                fragment.leftDot.setVisibility(View.INVISIBLE);
            }
        } else if ("cn.callalin.android.qichetoutiao.select_city_result".equals(action)) {
            SelectCityResult result = (SelectCityResult) intent.getSerializableExtra("__select_city_key__");
            // A null or unsuccessful selection leaves the current city untouched.
            if (result == null || !result.success) {
                return;
            }
            fragment.updateCity(result.cityName);
        } else if (LocalWeatherPresenter.actionLocalCityName.equals(action)) {
            String cityName = intent.getStringExtra(LocalWeatherPresenter.keyLocalCityName);
            // An empty city name is ignored, so the shown city is never blanked.
            if (StringUtils.isNotEmpty(cityName)) {
                fragment.updateCity(cityName);
            }
        }
    }
}
