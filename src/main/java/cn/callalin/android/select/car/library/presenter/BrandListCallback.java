/*
 * On success shows at most the first ten brands on the attached view; an empty list or a detached
 * view shows nothing, and errors are ignored.
 */
package cn.callalin.android.select.car.library.presenter;

import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.android.select.car.library.model.entity.AscBrandEntity;
import cn.callalin.android.select.car.library.model.entity.AscItemListHolder;
import cn.callalin.android.select.car.library.utils.ListUtils;
import cn.callalin.android.select.car.library.view.BrandGroupView;

import java.util.List;

class BrandListCallback extends ApiCallback<AscItemListHolder<AscBrandEntity>> {

    final BrandPresenter presenter;

    BrandListCallback(BrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpError(String message) {

    }

    @Override
    public void onApiError(int code, String message) {

    }

    @Override
    public void onApiSuccess(AscItemListHolder<AscBrandEntity> data) {
        List<AscBrandEntity> brandList = data.getItemList();
        if (ListUtils.size(brandList) > 0) {
            // Example: 25 brands become a subList of the first 10, backed by the original list; 7
            // brands pass through unchanged.
            if (brandList.size() > 10) {
                brandList = brandList.subList(0, 10);
            }
            BrandGroupView view = (BrandGroupView) presenter.getView();
            if (view != null) {
                view.showBrands(brandList);
            }
        }
    }
}
