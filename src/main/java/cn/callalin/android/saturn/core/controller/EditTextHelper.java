/*
 * Both methods work on the current selection. They clamp a negative selection position, which
 * means no cursor, to 0, and they order start and end, because the selection can run backwards.
 */
package cn.callalin.android.saturn.core.controller;

import android.text.Editable;
import android.widget.EditText;

/**
 * Typing into an edit box from outside the keyboard: insert at the cursor, or delete the
 * character before it.
 */
public class EditTextHelper {
    public static void insert(EditText editText, String text) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // When there is only a cursor (start equals end), the text is inserted there. The cursor
        // is not moved here.
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    public static void clear(EditText editText) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // A selection is deleted whole; otherwise one character before the cursor is deleted.
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // If the character before the cursor ends a surrogate pair, both halves go. For
            // example, with an emoji at indexes 3 and 4 and the cursor at 5, indexes 3 to 5 are
            // deleted. At position 0 nothing happens.
            editable.delete(Character.isLowSurrogate(editable.charAt(start - 1)) && start > 1 ? start - 2 : start - 1, start);
        }
    }
}
