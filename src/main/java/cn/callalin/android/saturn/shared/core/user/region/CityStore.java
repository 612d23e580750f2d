package cn.callalin.android.saturn.shared.core.user.region;

import com.alibaba.fastjson.JSON;

import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.saturn.sdk.model.CityInfo;

/**
 * The city the user chose for the community's city page, kept on the device.
 */
public class CityStore {
    private static final String PREFS = "saturn_region";

    public static CityInfo getSelectedCity() {
        String json = PreferenceUtils.getString2(PREFS, "city", null);
        return json == null ? null : JSON.parseObject(json, CityInfo.class);
    }

    public static void saveSelectedCity(CityInfo city) {
        PreferenceUtils.putString(PREFS, "city", JSON.toJSONString(city));
    }
}
