package cn.callalin.android.wallet.util;

import android.view.View;

import cn.callalin.android.wallet.R;

/**
 * Gives a confirm button the wallet's look; it starts disabled until its form has input.
 */
public class ButtonStyler {

    public static void applyStyle(View button) {
        button.setBackgroundResource(R.drawable.wallet__bg_confirm);
        button.setEnabled(false);
    }
}
