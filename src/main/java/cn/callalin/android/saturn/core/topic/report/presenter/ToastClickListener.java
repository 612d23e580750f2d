/*
 * On click, saves the presenter's model and shows a fixed toast message. It opens no picker,
 * clears no focus and does not recheck the next-step state.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.view.View;

import cn.callalin.android.core.utils.ToastUtils;

class ToastClickListener implements View.OnClickListener {
    final ReportFormPresenter presenter;

    ToastClickListener(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.saveModel(presenter.model);
        ToastUtils.showToast("待实现");
    }
}
