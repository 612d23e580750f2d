/*
 * Saves the series list response on the presenter, shows its brand and then its series groups on
 * the attached view, and maps network and server errors to the view's detail-free error displays.
 */
package cn.callalin.android.select.car.library.presenter;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.android.select.car.library.model.entity.AscSerialGroupEntity;
import cn.callalin.android.select.car.library.model.entity.AscSerialListRsp;
import cn.callalin.android.select.car.library.view.SerialView;

import java.util.ArrayList;
import java.util.List;

class SerialListCallback extends ApiCallback<AscSerialListRsp> {

    final SerialPresenter presenter;
    final boolean includeHidden;

    SerialListCallback(SerialPresenter presenter, boolean includeHidden) {
        this.presenter = presenter;
        this.includeHidden = includeHidden;
    }

    @Override
    public void onHttpError(String message) {
        if (presenter.getView() != null) {
            // The message is dropped because the view method takes no arguments.
            presenter.getView().showNetworkError();
        }
    }

    @Override
    public void onApiError(int code, String message) {
        if (presenter.getView() != null) {
            presenter.getView().showApiError();
        }
    }

    @Override
    public void onApiSuccess(AscSerialListRsp data) {
        // Saved first; the lists below are read back from this presenter field.
        presenter.serialListRsp = data;
        if (presenter.getView() != null) {
            // Requires non-null data whenever a view is attached.
            presenter.getView().showBrand(data.getBrand());
            boolean hasShowList = CollectionUtils.isNotEmpty(presenter.serialListRsp.getShowList());
            boolean hasHideList = CollectionUtils.isNotEmpty(presenter.serialListRsp.getHideList());
            // Same merge rule as the car list: show then hide only when includeHidden is set and
            // both lists are non-empty, else the show list if non-empty, else the hide list.
            // Example: includeHidden false with 2 shown and 4 hidden passes the 2 shown.
            if (includeHidden && hasShowList && hasHideList) {
                List<AscSerialGroupEntity> serialGroupEntities = new ArrayList<>();
                serialGroupEntities.addAll(presenter.serialListRsp.getShowList());
                serialGroupEntities.addAll(presenter.serialListRsp.getHideList());
                ((SerialView) presenter.getView()).showSerials(serialGroupEntities);
            } else if (hasShowList) {
                ((SerialView) presenter.getView()).showSerials(presenter.serialListRsp.getShowList());
            } else {
                ((SerialView) presenter.getView()).showSerials(presenter.serialListRsp.getHideList());
            }
        }
    }

    @Override
    public void onApiFinished() {

    }
}
