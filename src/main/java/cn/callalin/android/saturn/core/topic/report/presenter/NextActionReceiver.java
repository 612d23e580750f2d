package cn.callalin.android.saturn.core.topic.report.presenter;

/**
 * The form's "next" button follows whether the form is complete.
 */
class NextActionReceiver extends ReportTitleBarPresenter.NextActionListener {
    final ReportTitleBarPresenter presenter;

    NextActionReceiver(ReportTitleBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    void onChange(boolean nextActionEnable) {
        presenter.updateNextButton(nextActionEnable);
    }
}
