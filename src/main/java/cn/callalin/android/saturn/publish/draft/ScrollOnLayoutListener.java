/*
 * One-shot layout listener: once the editor's view has been laid out, it schedules a scroll to the
 * bottom 100 ms later.
 */
package cn.callalin.android.saturn.publish.draft;

import android.view.ViewTreeObserver;

import cn.callalin.android.core.utils.ToastUtils;

class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final  DraftEditorFragment editor;

    ScrollOnLayoutListener(DraftEditorFragment editor) {
        this.editor = editor;
    }

    public void onGlobalLayout() {
        if (this.editor.getView() != null) {
            // Unregisters on the first callback that finds a view, so later layouts trigger no
            // more scrolls; while the view is null it stays registered.
            this.editor.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            if (!this.editor.destroyed) {
                ToastUtils.postDelayed(new ScrollToBottomTask(this), 100l);
            }
        }
    }
}
