/*
 * When run, clears the score text on the header of the given TaskScoreLoader.
 */
package cn.callalin.android.jifen.lib.ui.view;

class TaskLoadErrorNotifier implements Runnable {
    final TaskScoreLoader loader;

    TaskLoadErrorNotifier(TaskScoreLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.header.scoreText.setText("");
    }
}
