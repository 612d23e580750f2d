/*
 * Static accessors over the "_push_pref" preferences file for push identifiers, tokens, the push
 * version, and province and city codes. Each setter edits and applies asynchronously, and each
 * string getter returns an empty string when the key is unset.
 */
package cn.callalin.android.push;

import android.content.SharedPreferences;

import cn.callalin.android.core.utils.PreferenceUtils;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PushPreferences {
    /**
     * The preferences are looked up on every call rather than cached.
     */
    private static SharedPreferences prefs() {
        return PreferenceUtils.getPrefs("_push_pref");
    }

    /**
     * push_id is a separate key from push_token, which savePushCredentials writes.
     */
    public static String getPushId() {
        return prefs().getString("push_id", "");
    }

    public static void setPushId(String pushId) {
        prefs().edit().putString("push_id", pushId).apply();
    }

    public static void setSecondPushToken(String secondPushToken) {
        // The second provider name is a constant, so only the token varies between calls.
        prefs().edit().putString("second_push_provider", "xiaomi")
                .putString("second_push_token", secondPushToken).apply();
    }

    public static void putStringList(String key, List<String> carSeriesList) {
        // The list is serialized to one JSON string under the given key, replacing any earlier
        // value.
        prefs().edit().putString(key, JSON.toJSONString(carSeriesList)).apply();
    }

    public static String getProvinceCode() {
        return prefs().getString("province_code", "");
    }

    public static void setProvinceCode(String pushId) {
        prefs().edit().putString("province_code", pushId).apply();
    }

    public static String getCityCode() {
        return prefs().getString("city_code", "");
    }

    public static void setCityCode(String pushId) {
        prefs().edit().putString("city_code", pushId).apply();
    }

    private static final String PUSH_VERSION = "push_version";

    @PushVersion
    public static int getPushVersion() {
        // Returns 0 when no version has been stored.
        return prefs().getInt(PUSH_VERSION, 0);
    }

    public static void setPushVersion(@PushVersion int version) {
        prefs().edit().putInt(PUSH_VERSION, version).apply();
    }


    /**
     * 推送信道名称
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushProvider {
    }

    /**
     * 推送能力版本分级
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushVersion {
    }

    /**
     * 用于保存mi信息
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MiPushInfo {
    }

    private static final String PUSH_PROVIDER = "push_provider";
    private static final String PUSH_TOKEN = "push_token";

    /**
     * Provider and token are written in one edit, so they are applied together.
     */
    public static void savePushCredentials(@PushProvider String provider, String pushId) {
        prefs().edit().putString(PUSH_PROVIDER, provider).putString(PUSH_TOKEN, pushId).apply();
    }

    public static String getPushProvider() {
        return prefs().getString(PUSH_PROVIDER, "");
    }

    /**
     * getExtraParams in PushChannel reads this value as the pushId parameter.
     */
    public static String getPushToken() {
        return prefs().getString(PUSH_TOKEN, "");
    }
}
