/*
 * Makes a Snackbar showing a string resource on the given view, always with the long duration.
 */
package lib.core.ui.base.view.snackbar;

import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarFactory {
    public static Snackbar make(View view, @StringRes int text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }
}
