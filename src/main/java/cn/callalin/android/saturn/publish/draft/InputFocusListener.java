/*
 * Tells the editor toolbar when the watched input gains focus; losing focus is ignored.
 */
package cn.callalin.android.saturn.publish.draft;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final DraftEditorFragment editor;

    InputFocusListener(DraftEditorFragment editor) {
        this.editor = editor;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.editor.editToolbar.onInputFocused();
        }
    }
}
