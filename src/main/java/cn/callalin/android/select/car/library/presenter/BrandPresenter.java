/*
 * Presenter that attaches its view at construction and starts brand group and brand list requests,
 * whose callbacks read the view back through getView.
 */
package cn.callalin.android.select.car.library.presenter;

import cn.callalin.android.select.car.library.AscSelectCarParam;
import cn.callalin.drunkremind.android.lib.base.mvp.BasePresenter;
import cn.callalin.android.select.car.library.model.AscDataType;
import cn.callalin.android.select.car.library.model.request.BrandGroupRequest;
import cn.callalin.android.select.car.library.model.request.BrandListRequest;
import cn.callalin.android.select.car.library.view.BrandGroupView;

public class BrandPresenter extends BasePresenter<BrandGroupView> {

    public BrandPresenter(BrandGroupView brandGroupView) {
        this.attachView(brandGroupView);
    }

    public void loadBrandGroups(AscSelectCarParam param) {
        BrandGroupRequest request = new BrandGroupRequest();
        AscDataType dataType = param.getDataType();
        // Request type by selection: ALL gives 1, PARALLEL_IMPORT gives 4, and any other type
        // gives 2 when only series are selected, else 3.
        if (dataType == AscDataType.ALL) {
            request.setRequestType(1);
        } else if (dataType == AscDataType.PARALLEL_IMPORT) {
            request.setRequestType(4);
        } else {
            if (param.isSeriesOnly()) {
                request.setRequestType(2);
            } else {
                request.setRequestType(3);
            }
        }
        request.request(new BrandGroupCallback(this));
    }

    public void loadBrands() {
        // Results arrive asynchronously, so the view may be detached by the time BrandListCallback
        // runs; that callback checks for it.
        new BrandListRequest().request(new BrandListCallback(this));
    }
}
