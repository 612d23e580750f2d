/*
 * When run, writes the count captured at construction as decimal text into the countText view of
 * the TaskCountRefresher's owner.
 */
package cn.callalin.android.jifen.lib.ui.view;

class TaskCountTextRefresher implements Runnable {
    final TaskCountRefresher refresher;
    final int count;

    TaskCountTextRefresher(TaskCountRefresher countRefresher, int i) {
        this.refresher = countRefresher;
        this.count = i;
    }

    public void run() {
        this.refresher.owner.countText.setText(String.valueOf(this.count));
    }
}
