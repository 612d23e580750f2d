package cn.callalin.android.saturn.core.controller;

import android.widget.EditText;

/**
 * Edits an input at its cursor, as a keyboard would: typing text in, deleting back one character.
 */
public class InputController {

    /** Replaces the selection (or inserts at the cursor) with text; the cursor goes after it. */
    public static void insertText(EditText editText, String text) {
        if (editText == null || text == null) {
            return;
        }
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        editText.getText().replace(start, end, text);
        editText.setSelection(Math.min(start + text.length(), editText.length()));
    }

    /** Deletes the selection, or the one character (a whole emoji pair) before the cursor. */
    public static void clearText(EditText editText) {
        if (editText == null) {
            return;
        }
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (start == end && start > 0) {
            start = Character.offsetByCodePoints(editText.getText(), end, -1);
        }
        editText.getText().delete(start, end);
    }
}
