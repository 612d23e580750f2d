/*
 * Public entry that forwards to SelectCarLauncher.start to open the picker from a Fragment.
 */
package cn.callalin.android.select.car.library;

import androidx.fragment.app.Fragment;

public class AscSelectCarHelper {
    public static void startForResult(Fragment fragment, AscSelectCarParam param, int requestCode) {
        SelectCarLauncher.start(fragment, param, requestCode);
    }
}
