/*
 * View contract for a series' car list: it gets the series with its car groups, a network error
 * message, or an API error code with its message.
 */
package cn.callalin.android.select.car.library.view;

import java.util.List;

import cn.callalin.android.select.car.library.model.entity.AscCarGroupEntity;
import cn.callalin.android.select.car.library.model.entity.AscSerialEntity;
import cn.callalin.drunkremind.android.lib.base.mvp.MvpView;

public interface CarListView extends MvpView {
    void showCarGroups(AscSerialEntity series, List<AscCarGroupEntity> groups);

    void showNetworkError(String message);

    void showApiError(int code, String message);
}
