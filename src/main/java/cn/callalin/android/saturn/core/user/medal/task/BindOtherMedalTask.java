/*
 * Runs after LoadOtherMedalTask gets the viewed user's medal list. It builds an
 * OtherOwnMedalPresenter on the fragment's visitor view and binds it with a UserMedalModel of the
 * fragment's username and that list; each run makes a new presenter.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.saturn.core.user.medal.mvp.model.UserMedalModel;
import cn.callalin.android.saturn.core.user.medal.ui.presenter.OtherOwnMedalPresenter;

import java.util.List;

class BindOtherMedalTask implements Runnable {
    final LoadOtherMedalTask loadTask;
    final List list;

    BindOtherMedalTask(LoadOtherMedalTask loadTask, List list) {
        this.loadTask = loadTask;
        this.list = list;
    }

    @Override
    public void run() {
        OtherOwnMedalPresenter otherOwnMedalPresenter = new OtherOwnMedalPresenter(loadTask.fragment.otherOwnMedalView);
        otherOwnMedalPresenter.bind(new UserMedalModel(loadTask.fragment.username, list));
    }
}
