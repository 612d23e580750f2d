/*
 * Self-rescheduling animation that writes a run of dots into the editor's dotsText every 300 ms
 * until the editor is marked destroyed.
 */
package cn.callalin.android.saturn.publish.draft;

import cn.callalin.android.core.utils.ToastUtils;

class LoadingDotsTask implements Runnable {
    final DraftEditorFragment editor;

    LoadingDotsTask(DraftEditorFragment editor) {
        this.editor = editor;
    }

    public void run() {
        if (!this.editor.destroyed) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < this.editor.dotCount; i++) {
                sb.append(".");
            }
            DraftEditorFragment editorFragment = this.editor;
            editorFragment.dotCount++;
            // The counter cycles 0..6 and the text uses the value before incrementing: after six
            // dots are shown the counter becomes 7, resets to 0, and the next tick shows an empty
            // string.
            if (this.editor.dotCount > 6) {
                this.editor.dotCount = 0;
            }
            this.editor.dotsText.setText(sb.toString());
            // Reschedules through the editor's dotsRunnable field rather than this instance.
            ToastUtils.postDelayed(this.editor.dotsRunnable, 300l);
        }
    }
}
