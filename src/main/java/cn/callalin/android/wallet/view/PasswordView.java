/*
 * Collects up to six digits in a buffer, shows one dot per stored digit, and calls the listener
 * once the sixth digit is appended. Digits usually come from appendNumber fed by a keypad's
 * numbers. show() redraws every box from the buffer after each change.
 */
package cn.callalin.android.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.wallet.R;

/**
 * Six boxes for a 6-digit transaction password; each digit shows as a dot. The sixth digit
 * reports the whole password.
 */
public class PasswordView extends LinearLayout {
    /**
     * Sets both the number of boxes and the length at which input counts as complete.
     */
    public static final int LENGTH = 6;

    public interface PasswordInputListener {
        void onPasswordComplete(String password);
    }

    /**
     * Holds the typed digits as characters. It is the only state; the boxes are redrawn from it.
     */
    private final StringBuilder password = new StringBuilder();
    private PasswordInputListener listener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each box is a 44 dp square, converted to pixels for the current density.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setBackgroundResource(R.drawable.wallet__bg_password_box);
            addView(box, new LayoutParams(size, size));
        }
    }

    public void setPasswordInputListener(PasswordInputListener listener) {
        this.listener = listener;
    }

    /**
     * A digit 0-9 is added while there is room; a negative number deletes the last one.
     */
    public void appendNumber(int number) {
        // Delete on an empty buffer does nothing, but the boxes are still redrawn.
        if (number < 0) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(number);
        } else {
            // A seventh digit is ignored with no redraw and no callback, so completion fires once
            // per fill.
            return;
        }
        show();
        // Fires only on an append that brings the length to six. Deleting from six down to five
        // does not report.
        if (number >= 0 && password.length() == LENGTH && listener != null) {
            listener.onPasswordComplete(password.toString());
        }
    }

    public String getPassword() {
        return password.toString();
    }

    /**
     * Empties the buffer and blanks all boxes without notifying the listener.
     */
    public void clearPassword() {
        password.setLength(0);
        show();
    }

    /**
     * Child i shows a dot when i is below the digit count; with three digits, boxes 0-2 show dots
     * and 3-5 are blank.
     */
    private void show() {
        for (int i = 0; i < LENGTH; i++) {
            ((TextView) getChildAt(i)).setText(i < password.length() ? "●" : "");
        }
    }
}
