package cn.callalin.android.saturn.core.data;

import cn.callalin.android.core.config.ConfigManager;

/**
 * The community's remote switches (the app's config service).
 */
public class SaturnRemoteConfig {
    public static boolean shouldShowTagDetailBrandEntry() {
        return ConfigManager.getInstance().getBoolean("saturn_tag_detail_brand_entry", false);
    }

    public static boolean shouldShowTagDetailSerialEntry() {
        return ConfigManager.getInstance().getBoolean("saturn_tag_detail_serial_entry", false);
    }

    public static boolean shouldShowMaicheBaodianEntry() {
        return ConfigManager.getInstance().getBoolean("saturn_maiche_baodian_entry", false);
    }

    /** How many tags a new topic takes: at least, at most. */
    public static android.util.Pair<Integer, Integer> getNewTopicTagCountRange() {
        return new android.util.Pair<>(ConfigManager.getInstance().getInt("saturn_new_topic_tag_min", 1), ConfigManager.getInstance().getInt("saturn_new_topic_tag_max", 5));
    }
}
