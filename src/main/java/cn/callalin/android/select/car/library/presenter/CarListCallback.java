/*
 * Saves the car list response on the presenter and shows its groups on the attached view; network
 * and server errors go to the view's matching error displays.
 */
package cn.callalin.android.select.car.library.presenter;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.android.select.car.library.model.entity.AscCarGroupEntity;
import cn.callalin.android.select.car.library.model.entity.AscCarListRsp;
import cn.callalin.android.select.car.library.view.CarListView;

import java.util.ArrayList;
import java.util.List;

class CarListCallback extends ApiCallback<AscCarListRsp> {

    final CarPresenter presenter;
    /**
     * Whether hidden groups are appended after the shown ones.
     */
    final boolean includeHidden;

    CarListCallback(CarPresenter presenter, boolean includeHidden) {
        this.presenter = presenter;
        this.includeHidden = includeHidden;
    }

    @Override
    public void onHttpError(String message) {
        if (presenter.getView() != null) {
            presenter.getView().showNetworkError(message);
        }
    }

    @Override
    public void onApiError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().showApiError(code, message);
        }
    }

    @Override
    public void onApiSuccess(AscCarListRsp data) {
        // Saved before the view check, so the presenter keeps the latest response, even null, when
        // no view is attached.
        presenter.response = data;
        if (presenter.getView() != null && data != null) {
            boolean hasShowList = CollectionUtils.isNotEmpty(data.getShowList());
            boolean hasHideList = CollectionUtils.isNotEmpty(data.getHideList());
            // Groups are merged, shown first, only when hidden ones are wanted and both lists are
            // non-empty. Otherwise a non-empty show list wins, else the hide list is passed,
            // possibly empty. Example: includeHidden true with 3 shown and 0 hidden passes the 3
            // shown.
            if (includeHidden && hasShowList && hasHideList) {
                List<AscCarGroupEntity> carGroupEntities = new ArrayList<>();
                carGroupEntities.addAll(data.getShowList());
                carGroupEntities.addAll(data.getHideList());
                ((CarListView) presenter.getView()).showCarGroups(data.getSeries(), carGroupEntities);
            } else if (hasShowList) {
                ((CarListView) presenter.getView()).showCarGroups(data.getSeries(), data.getShowList());
            } else {
                ((CarListView) presenter.getView()).showCarGroups(data.getSeries(), data.getHideList());
            }
        }
    }
}
