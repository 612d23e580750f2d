/*
 * Starts AscSelectCarActivity with the param under EXTRA_PARAM; the answer reaches the fragment's
 * onActivityResult with the same request code.
 */
package cn.callalin.android.select.car.library;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the car picker for a result.
 */
public class SelectCarLauncher extends SelectCarResultParser {
    static final String EXTRA_PARAM = "asc_select_car_param";

    public static void start(Fragment fragment, AscSelectCarParam param, int requestCode) {
        // The fragment must be attached, since the Intent is built from its context.
        Intent intent = new Intent(fragment.getContext(), AscSelectCarActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        fragment.startActivityForResult(intent, requestCode);
    }
}
