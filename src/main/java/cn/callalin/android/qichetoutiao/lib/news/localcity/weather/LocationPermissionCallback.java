/*
 * Continues loadDefaultWeather after the location permission request. A grant records it on the
 * presenter and starts the location-based weather fetch. A denial with shouldShowRequest set shows
 * a short toast. Any other denial builds a guide model describing the location permission and
 * shows PermissionGuideDialog with a PermissionGuideCallback built from this callback. Every
 * denial records locationGranted as false.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.runtimepermission.callback.PermissionResultCallback;
import cn.callalin.android.core.runtimepermission.dialog.PermissionGuideDialog;
import cn.callalin.android.core.permission.model.PermissionGuideModel;
import cn.callalin.android.core.permission.model.PermissionModel;
import cn.callalin.android.core.permission.model.PermissionsResult;
import cn.callalin.android.core.permission.mvp.PermissionItemModel;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class LocationPermissionCallback implements PermissionResultCallback {

    final LocalWeatherPresenter presenter;
    final boolean isJump;

    LocationPermissionCallback(LocalWeatherPresenter presenter, boolean isJump) {
        this.presenter = presenter;
        this.isJump = isJump;
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        // Only the first permission model is examined, matching the single permission that
        // loadDefaultWeather requests. A null result, an empty list or a null first entry does
        // nothing, and locationGranted is left unchanged.
        if (result == null || CollectionUtils.isEmpty(result.getList())) {
            return;
        }
        PermissionModel model = result.getList().get(0);
        if (model == null) {
            return;
        }
        if (model.getGranted()) {
            presenter.locationGranted = true;
            // The same isJump value that started the request is passed on, so the city-code
            // callback behaves as if no prompt had happened.
            presenter.fetchLocationWeather(isJump);
        } else {
            if (model.getShouldShowRequest()) {
                presenter.locationGranted = false;
                ToastUtils.showToast("获取当前位置需要定位权限");
            } else {
                presenter.locationGranted = false;

                // The list holds one entry, the location permission with its explanation text, and
                // is passed into the guide model below.
                List<PermissionItemModel> permissionList = new ArrayList<PermissionItemModel>();
                permissionList.add(new PermissionItemModel(
                        "定位权限",
                        "获取您当前的精确位置，以便获取当前城市的汽车资讯",
                        0
                ));
                PermissionGuideModel guideModel = new PermissionGuideModel(
                        "温馨提示",
                        "获取当前位置需要开启以下权限",
                        "去开启权限",
                        permissionList,
                        true
                );
                Activity activity = CallalinConfig.getCurrentActivity();
                // The dialog needs a support FragmentManager, so it is skipped when the current
                // activity is null or not a FragmentActivity. In that case the denial gives no
                // visible feedback.
                if (activity != null && activity instanceof FragmentActivity) {
                    PermissionGuideDialog.show(
                            ((FragmentActivity) activity).getSupportFragmentManager(),
                            guideModel,
                            new PermissionGuideCallback(this));
                }
            }
        }
    }
}
