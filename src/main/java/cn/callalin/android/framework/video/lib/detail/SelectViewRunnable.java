/*
 * Task that marks the selectView of the PlayerEventHandler's holder as selected when run.
 */
package cn.callalin.android.framework.video.lib.detail;

class SelectViewRunnable implements Runnable {
    final PlayerEventHandler handler;

    SelectViewRunnable(PlayerEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.holder.selectView.setSelected(true);
    }
}
