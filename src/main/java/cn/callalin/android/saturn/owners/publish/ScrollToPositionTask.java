/*
 * Scrolls the fragment's recyclerView to a fixed adapter position. It checks isDestroyed rather
 * than the exiting flag, and skips the scroll once the fragment is destroyed.
 */
package cn.callalin.android.saturn.owners.publish;

class ScrollToPositionTask implements Runnable {
    final PublishFragment fragment;
    final int position;

    ScrollToPositionTask(PublishFragment publishFragment, int i) {
        this.fragment = publishFragment;
        this.position = i;
    }

    public void run() {
        if (!this.fragment.isDestroyed()) {
            this.fragment.recyclerView.scrollToPosition(this.position);
        }
    }
}
