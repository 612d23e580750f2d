/*
 * Collects the ids of the cars already chosen and puts them into the picker's parameters, together
 * with a tip shown for a series that is already picked. It then starts the picker for a result
 * with REQUEST_SELECT_CAR, so the caller's onActivityResult can recognise the reply.
 */
package cn.callalin.android.saturn.core.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.select.car.library.AscSelectCarActivity;
import cn.callalin.android.select.car.library.AscSelectCarParam;

/**
 * Opens the car picker (request 3000) for a car series, the cars already chosen marked.
 */
public class CarSelectLauncher {
    /**
     * Callers compare this code with the request code in onActivityResult to pick out the picker's
     * answer.
     */
    public static final int REQUEST_SELECT_CAR = 3000;

    public static void launch(Activity activity, List<CarForm> selected) {
        List<Long> ids = new ArrayList<>();
        // A null list means nothing is preselected, and an empty id list is passed.
        if (selected != null) {
            for (CarForm car : selected) {
                ids.add(car.getCarId());
            }
        }
        AscSelectCarParam param = AscSelectCarParam.create().setSelectedIds(ids).setSelectedTip("已经选择了该车系");
        activity.startActivityForResult(new Intent(activity, AscSelectCarActivity.class).putExtra("asc_select_car_param", param), REQUEST_SELECT_CAR);
    }
}
