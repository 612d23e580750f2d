/*
 * Applies a car model picked from the report picker. Its id and full name go into the presenter's
 * model, the name is shown in the car field, and the next-step state is rechecked.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import cn.callalin.android.saturn.core.topic.report.ReportPicker;
import cn.callalin.android.saturn.core.topic.report.model.CarModelItem;

class CarSelectCallback implements ReportPicker.OnPickListener<CarModelItem> {
    final ReportFormPresenter presenter;

    CarSelectCallback(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPick(CarModelItem item) {
        // A null pick changes nothing, so the model, the field and the button state stay as they
        // were.
        if (item != null) {
            presenter.model.setCarId(item.getModelId());
            presenter.model.setCarName(item.getFullName());
            presenter.carView.getInputView().setText(presenter.model.getCarName());

            presenter.checkNextEnable();
        }
    }
}
