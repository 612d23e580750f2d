/*
 * Reloads the question item's page data whenever a page config reload is announced; the integer
 * passed with the event is not used.
 */
package cn.callalin.android.edu.core.question.exercise;

import cn.callalin.android.edu.core.question.common.config.PageConfig;

public final class ReloadListener implements PageConfig.OnReloadListener {
    final QuestionItemLogic itemLogic;

    @Override
    public void onReload(int data) {
        this.itemLogic.reloadPageData();
    }

    ReloadListener(QuestionItemLogic questionItemLogic) {
        this.itemLogic = questionItemLogic;
    }
}
