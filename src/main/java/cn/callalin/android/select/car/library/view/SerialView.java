/*
 * Contract for the series screen: SerialListCallback calls showBrand before showSerials on
 * success, and the error methods carry no code or message.
 */
package cn.callalin.android.select.car.library.view;

import cn.callalin.drunkremind.android.lib.base.mvp.MvpView;
import cn.callalin.android.select.car.library.model.entity.AscBrandEntity;
import cn.callalin.android.select.car.library.model.entity.AscSerialGroupEntity;

import java.util.List;

public interface SerialView extends MvpView {

    void showSerials(List<AscSerialGroupEntity> seriesList);

    void showBrand(AscBrandEntity brand);

    void showNetworkError();

    void showApiError();
}
