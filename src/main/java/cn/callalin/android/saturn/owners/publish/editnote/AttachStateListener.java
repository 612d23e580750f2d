/*
 * Keeps the holder's attachedToWindow flag in step with its item view, so callers can tell whether
 * the row view is currently attached.
 */
package cn.callalin.android.saturn.owners.publish.editnote;

import android.view.View;

class AttachStateListener implements View.OnAttachStateChangeListener {

    final EditItemHolder holder;

    AttachStateListener(EditItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.holder.attachedToWindow = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.holder.attachedToWindow = false;
    }
}
