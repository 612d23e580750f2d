/*
 * Starts the presenter's flipper view when it attaches to a window and stops it when it detaches,
 * so flipping runs only while the view is attached. RewardReportPresenter registers one instance
 * of it on the flipper.
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.view.View;

import cn.callalin.android.saturn.owners.tagdetail.mvp.view.OwnerRewardReportView;

class RewardFlipAttachListener implements View.OnAttachStateChangeListener {

    final RewardReportPresenter presenter;

    RewardFlipAttachListener(RewardReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ((OwnerRewardReportView) presenter.view).flipperView.startFlipping();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ((OwnerRewardReportView) presenter.view).flipperView.stopFlipping();
    }
}
