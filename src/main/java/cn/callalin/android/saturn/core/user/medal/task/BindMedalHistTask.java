/*
 * Runs after LoadMedalHistTask gets the history list. It builds a MedalHistPresenter on the
 * fragment's history view and binds it with a UserMedalModel of the fragment's username and that
 * list.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.saturn.core.user.medal.mvp.model.UserMedalModel;
import cn.callalin.android.saturn.core.user.medal.ui.presenter.MedalHistPresenter;

import java.util.List;

class BindMedalHistTask implements Runnable {
    final LoadMedalHistTask loadTask;
    final List list;

    BindMedalHistTask(LoadMedalHistTask loadTask, List list) {
        this.loadTask = loadTask;
        this.list = list;
    }

    @Override
    public void run() {
        MedalHistPresenter medalHistPresenter = new MedalHistPresenter(loadTask.fragment.medalHistView);
        medalHistPresenter.bind(new UserMedalModel(loadTask.fragment.username, list));
    }
}
