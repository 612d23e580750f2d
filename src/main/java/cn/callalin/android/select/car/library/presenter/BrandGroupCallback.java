/*
 * Shows the brand group list from a successful response on the presenter's view; errors, start and
 * finish are ignored.
 */
package cn.callalin.android.select.car.library.presenter;

import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.android.select.car.library.model.entity.AscBrandGroupEntity;
import cn.callalin.android.select.car.library.model.entity.AscItemListHolder;
import cn.callalin.android.select.car.library.view.BrandGroupView;

class BrandGroupCallback extends ApiCallback<AscItemListHolder<AscBrandGroupEntity>> {

    final BrandPresenter presenter;

    BrandGroupCallback(BrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpError(String message) {

    }

    @Override
    public void onApiError(int code, String message) {

    }

    /**
     * Expects non-null data and an attached view when called.
     */
    @Override
    public void onApiSuccess(AscItemListHolder<AscBrandGroupEntity> data) {
        ((BrandGroupView) presenter.getView()).showBrandGroups(data.getItemList());
    }

    @Override
    public void onApiFinished() {

    }

    @Override
    public void onApiStarted() {

    }
}
