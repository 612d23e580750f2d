/*
 * Click listener that hands any click on the view it is attached to straight to the owning editor
 * fragment's onEditorClick.
 */
package cn.callalin.android.saturn.publish.draft;

import android.view.View;

class EditorClickListener implements View.OnClickListener {
    final DraftEditorFragment editor;

    EditorClickListener(DraftEditorFragment editor) {
        this.editor = editor;
    }

    public void onClick(View v) {
        this.editor.onEditorClick();
    }
}
