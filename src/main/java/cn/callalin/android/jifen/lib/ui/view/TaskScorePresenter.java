/*
 * When run, shows the given score on the loader's header with a leading plus sign, e.g. "5"
 * becomes "+5".
 */
package cn.callalin.android.jifen.lib.ui.view;

class TaskScorePresenter implements Runnable {
    final TaskScoreLoader loader;
    final String score;

    TaskScorePresenter(TaskScoreLoader loader, String score) {
        this.loader = loader;
        this.score = score;
    }

    @Override
    public void run() {
        loader.header.scoreText.setText("+" + score);
    }
}
