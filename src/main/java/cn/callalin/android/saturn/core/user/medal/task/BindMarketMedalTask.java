/*
 * Runs after LoadMarketMedalTask gets the market medal list. It builds a MedalMarketPresenter on
 * the fragment's market view and binds it with a UserMedalModel of the fragment's username and
 * that list.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.saturn.core.user.medal.mvp.model.UserMedalModel;
import cn.callalin.android.saturn.core.user.medal.ui.presenter.MedalMarketPresenter;

import java.util.List;

class BindMarketMedalTask implements Runnable {
    final LoadMarketMedalTask loadTask;
    final List list;

    BindMarketMedalTask(LoadMarketMedalTask loadTask, List list) {
        this.loadTask = loadTask;
        this.list = list;
    }

    @Override
    public void run() {
        MedalMarketPresenter medalMarketPresenter = new MedalMarketPresenter(loadTask.fragment.medalMarketView);
        medalMarketPresenter.bind(new UserMedalModel(loadTask.fragment.username, list));
    }
}
