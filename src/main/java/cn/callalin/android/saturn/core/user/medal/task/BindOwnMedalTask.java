/*
 * Binds the owner's medal wall from fragment state, reading editMode, username and medalList at
 * run time, so LoadOwnMedalTask must set medalList first. The edit button listener gets this same
 * presenter and model, so each toggle rebinds them in place.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.saturn.core.user.medal.mvp.model.MyOwnMedalModel;
import cn.callalin.android.saturn.core.user.medal.ui.presenter.MyOwnMedalPresenter;

class BindOwnMedalTask implements Runnable {
    final LoadOwnMedalTask loadTask;

    BindOwnMedalTask(LoadOwnMedalTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        MyOwnMedalModel ownMedalModel = new MyOwnMedalModel(loadTask.fragment.editMode, loadTask.fragment.username, loadTask.fragment.medalList);
        MyOwnMedalPresenter medalPresenter = new MyOwnMedalPresenter(loadTask.fragment.myOwnMedalView);
        medalPresenter.bind(ownMedalModel);
        medalPresenter.setOnEditClickListener(new EditModeListener(BindOwnMedalTask.this, medalPresenter, ownMedalModel));
    }
}
