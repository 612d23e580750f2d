/*
 * Attaches its CarListView when constructed and loads a series' cars; the request's
 * CarListCallback gets this presenter and the includeHidden flag.
 */
package cn.callalin.android.select.car.library.presenter;

import cn.callalin.android.select.car.library.model.entity.AscCarListRsp;
import cn.callalin.android.select.car.library.model.request.CarListRequest;
import cn.callalin.android.select.car.library.view.CarListView;
import cn.callalin.drunkremind.android.lib.base.mvp.BasePresenter;

public class CarPresenter extends BasePresenter<CarListView> {
    /**
     * Latest car-list response, written by CarListCallback.
     */
    AscCarListRsp response;

    public CarPresenter(CarListView view) {
        attachView(view);
    }

    /**
     * includeHidden is not sent to the server; it only travels to CarListCallback.
     */
    public void loadCars(long serialId, boolean includeHidden) {
        new CarListRequest(serialId).request(new CarListCallback(this, includeHidden));
    }
}
