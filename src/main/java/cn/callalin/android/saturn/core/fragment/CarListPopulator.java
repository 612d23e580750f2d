/*
 * Fills a HelpPkFragment's car container from the car list passed in its arguments. Each of the
 * first four cars has its id recorded in selectedCarIds and a new HelpSelectCarModelView appended,
 * then the add button state is refreshed.
 */
package cn.callalin.android.saturn.core.fragment;

import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.ui.HelpSelectCarModelView;

import cn.callalin.android.core.utils.CollectionUtils;

/**
 * Populates the fragment's car container with initial cars.
 * All state accessed through fragment package-private fields.
 */
class CarListPopulator implements Runnable {

    final HelpPkFragment fragment;

    CarListPopulator(HelpPkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!CollectionUtils.isNotEmpty(fragment.carList)) {
            return;
        }
        // Stops at four, the same cap at which updateAddButtonState hides the add frame, so a list
        // of six adds only its first four cars.
        for (int i = 0; i < fragment.carList.size() && i < 4; i++) {
            CarForm carForm = fragment.carList.get(i);
            fragment.selectedCarIds.add(carForm.getCarId());
            HelpSelectCarModelView helpSelectCarModelView = new HelpSelectCarModelView(
                    fragment.getActivity(), fragment,
                    new CarForm(carForm.getCarId(),
                            carForm.getCarName(), carForm.getCarLogo()));
            fragment.llCarContainer.addView(helpSelectCarModelView);
        }
        fragment.updateAddButtonState();
        fragment.llCarContainer.setFocusable(true);
        fragment.llCarContainer.setFocusableInTouchMode(true);
    }
}
