/*
 * hasResult is true only for non-null data whose result extra is an AscSelectCarResult;
 * parseResult returns that or null, for example null after the user backs out without picking.
 */
package cn.callalin.android.select.car.library;

import android.content.Intent;

/**
 * Reads the picker's answer from the result Intent.
 */
public class SelectCarResultParser {
    static final String EXTRA_RESULT = "asc_select_car_result";

    public static boolean hasResult(Intent data) {
        return data != null && data.getSerializableExtra(EXTRA_RESULT) instanceof AscSelectCarResult;
    }

    public static AscSelectCarResult parseResult(Intent data) {
        return hasResult(data) ? (AscSelectCarResult) data.getSerializableExtra(EXTRA_RESULT) : null;
    }
}
