/*
 * Presenter that validates a brand id, maps the data type to a request type and starts the series
 * list request, keeping the latest response for its callback.
 */
package cn.callalin.android.select.car.library.presenter;

import android.text.TextUtils;

import cn.callalin.drunkremind.android.lib.base.mvp.BasePresenter;
import cn.callalin.android.select.car.library.model.AscDataType;
import cn.callalin.android.select.car.library.model.entity.AscSerialListRsp;
import cn.callalin.android.select.car.library.model.request.SerialListRequest;
import cn.callalin.android.select.car.library.view.SerialView;

public class SerialPresenter extends BasePresenter<SerialView> {

    AscSerialListRsp serialListRsp;

    public SerialPresenter(SerialView view) {
        this.attachView(view);
    }

    public void loadSerials(String brandId, boolean includeHidden, AscDataType dataType) {
        // A null or empty brand id is a no-op: no request is made and the view is not updated.
        if (TextUtils.isEmpty(brandId)) {
            return;
        }

        SerialListRequest request = new SerialListRequest(brandId);
        // ALL gives 10, PARALLEL_IMPORT gives 30, and any other type, including null, gives 20.
        if (dataType == AscDataType.ALL) {
            request.setRequestType(10);
        } else if (dataType == AscDataType.PARALLEL_IMPORT) {
            request.setRequestType(30);
        } else {
            request.setRequestType(20);
        }
        request.request(new SerialListCallback(this, includeHidden));
    }
}
