/*
 * Text watcher for the application input that acts only after each change, rewriting the page's
 * tips label; the two earlier callbacks do nothing.
 */
package cn.callalin.android.saturn.owners.role;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the trimmed text has of the 140 allowed.
 */
class InputTextWatcher implements TextWatcher {
    final RoleApplyActivity activity;

    InputTextWatcher(RoleApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing spaces don't count: "  ab " shows "2/140". This watcher only counts
        // and does not stop input past 140.
        activity.tips.setText(s.toString().trim().length() + "/140");
    }
}
