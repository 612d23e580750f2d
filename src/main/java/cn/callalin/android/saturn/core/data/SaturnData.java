package cn.callalin.android.saturn.core.data;

import cn.callalin.android.core.utils.PreferenceUtils;

/**
 * What the community keeps of the user's first visits: the help pages show their note until the
 * user has been there.
 */
public class SaturnData {
    private static final String PREFS = "saturn_data";

    public static boolean isFirstEnteredHelpSelectCar() {
        return PreferenceUtils.getBoolean2(PREFS, "help_select_car", true);
    }

    public static void setFirstEnteredHelpSelectCar(boolean first) {
        PreferenceUtils.putBoolean(PREFS, "help_select_car", first);
    }

    public static boolean isFirstEnteredHelpSelectCarPk() {
        return PreferenceUtils.getBoolean2(PREFS, "help_select_car_pk", true);
    }

    public static void setFirstEnteredHelpSelectCarPk(boolean first) {
        PreferenceUtils.putBoolean(PREFS, "help_select_car_pk", first);
    }
}
