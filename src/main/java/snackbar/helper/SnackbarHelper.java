/*
 * Creates a Snackbar on the given view that stays up for the long duration; the caller must show
 * it.
 */
package snackbar.helper;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {

    public static Snackbar make(View view, String text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }
}
