/*
 * Scrolls the editor's scroll view to its end, reaching the editor through the listener that
 * scheduled it.
 */
package cn.callalin.android.saturn.publish.draft;

class ScrollToBottomTask implements Runnable {
    final  ScrollOnLayoutListener listener;

    ScrollToBottomTask( ScrollOnLayoutListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (!this.listener.editor.destroyed) {
            // Checked again because the view may be gone by the end of the 100 ms delay.
            if (this.listener.editor.getView() != null) {
                // 130 is View.FOCUS_DOWN
                this.listener.editor.scrollView.fullScroll(130);
            }
        }
    }
}
