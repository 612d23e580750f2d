/*
 * When run, shows the count captured at construction as decimal text in the countText of the
 * TaskCountLoader's owner.
 */
package cn.callalin.android.jifen.lib.ui.view;

class TaskCountTextUpdater implements Runnable {
    final TaskCountLoader refresher;
    final int count;

    TaskCountTextUpdater(TaskCountLoader loader, int i) {
        this.refresher = loader;
        this.count = i;
    }

    public void run() {
        this.refresher.owner.countText.setText(String.valueOf(this.count));
    }
}
