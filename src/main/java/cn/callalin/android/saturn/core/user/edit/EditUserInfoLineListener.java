package cn.callalin.android.saturn.core.user.edit;

import android.content.Intent;

/**
 * Hears a line of the profile editor: shown, tapped, and the result of the page a tap opened.
 */
public interface EditUserInfoLineListener {
    void onLineShow(EditUserInfoLineView lineView);

    void onLineResult(int requestCode, Intent data, EditUserInfoLineView lineView);

    /** A tap on the line. */
    void onCarAuthClick(EditUserInfoLineView lineView);
}
