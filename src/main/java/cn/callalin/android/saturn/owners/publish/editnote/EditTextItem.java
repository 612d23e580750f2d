/*
 * Note editor row holding one full-width EditText; the row is marked selected while that field has
 * focus.
 */
package cn.callalin.android.saturn.owners.publish.editnote;

import android.view.ViewGroup;
import android.widget.EditText;

public class EditTextItem extends AbsEditNoteItem {
    public EditText textEdit;

    public EditTextItem(ViewGroup parent) {
        super(parent);
        // Child 0 is the EditText that inflateContent added.
        textEdit = (EditText) container.getChildAt(0);
        textEdit.setOnFocusChangeListener((v, hasFocus) -> setContentSelected(hasFocus));
    }

    @Override
    protected void inflateContent(ViewGroup container) {
        container.addView(new EditText(container.getContext()), -1, -2);
    }
}
