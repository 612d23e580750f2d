/*
 * Opens the car picker with brand and series levels shown, passing 256 as the request code. It
 * presets the brand already in the fragment's filter when that brand has a positive id.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.select.car.library.AscSelectCarHelper;
import cn.callalin.android.select.car.library.AscSelectCarParam;

class SelectCarClickListener implements CurrentFilterAdapter.SelectCarListener {
    final BuyCarListFragment fragment;

    SelectCarClickListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void selectCar() {
        AscSelectCarParam param = AscSelectCarParam.create().setShowBrand(true).setShowSeries(true);
        // A brand id of 0 or below means no brand is filtered, matching display(), so the picker
        // opens without a preset brand.
        if (this.fragment.filterHolder.filterParam.getBrandId() > 0) {
            param.setBrandId(this.fragment.filterHolder.filterParam.getBrandId());
        }

        AscSelectCarHelper.startForResult(this.fragment, param, 256);
    }
}
