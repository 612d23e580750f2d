/*
 * Receives the car serial chosen in the filter and releases the presenter's filter controller. If
 * the presenter's view is still attached and the serial id differs from the current one, it
 * filters by that serial. Example: brand "A" with serial "B" gives the label "AB", passed with the
 * serial id and -1 for the tag, and logged as event type "2".
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.view.View;

import androidx.core.view.ViewCompat;

import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;
import cn.callalin.android.saturn.core.topic.report.model.SerialModel;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class SerialSelectedCallback implements ReportTaskBase.ReportCallback<SerialModel> {

    final SubTabPresenter presenter;

    SerialSelectedCallback(SubTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(SerialModel result) {
        // The release comes before the attach check, so the controller is released even when the
        // view has gone.
        if (presenter.filterController != null) {
            presenter.filterController.release();
        }
        if (!ViewCompat.isAttachedToWindow((View) presenter.view)) {
            return;
        }
        if (result != null && presenter.currentSerialId != result.getSerialId()) {
            String carName = result.getBrandName() + result.getSerialName();
            presenter.applyFilter(carName, result.getSerialId(), -1);
            presenter.refreshFilter();
            EventStatistics.onEvent("标签页-提车作业-筛选", "2", carName);
        }
    }
}
