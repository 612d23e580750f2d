/*
 * Applies a city picked from the report picker. Its code and name go into the presenter's model,
 * the name is shown in the city field, and the next-step state is rechecked.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import cn.callalin.android.saturn.core.model.CityItem;
import cn.callalin.android.saturn.core.topic.report.ReportPicker;

class CitySelectCallback implements ReportPicker.OnPickListener<CityItem> {
    final ReportFormPresenter presenter;

    CitySelectCallback(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPick(CityItem item) {
        // A null pick is ignored, so the model and the field keep their previous city.
        if (item != null) {
            presenter.model.setCityCode(item.getCityCode());
            presenter.model.setCityName(item.getCityName());
            presenter.cityView.getInputView().setText(presenter.model.getCityName());

            presenter.checkNextEnable();
        }
    }
}
