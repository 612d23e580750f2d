/*
 * Gives focus to a chosen field and opens the soft keyboard for it. NewTopicContentPresenter posts
 * it with a 300 ms delay.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.view.View;

import cn.callalin.android.saturn.core.utils.ActivityHelper;

/**
 * ShowKeyboardRunnable
 * 功能描述：草稿显示键盘
 */

class ShowKeyboardRunnable implements Runnable {

    final NewTopicContentPresenter presenter;
    final View focusView;

    ShowKeyboardRunnable(NewTopicContentPresenter presenter, View focusView) {
        this.presenter = presenter;
        this.focusView = focusView;
    }

    @Override
    public void run() {
        focusView.requestFocus();
        // The keyboard call uses the presenter's view context.
        ActivityHelper.showKeyboard(presenter.view.getContext(), focusView);
    }
}
