/*
 * Keeps up to three recent merchant ids in one preference string, comma-joined with a trailing
 * comma, and answers whether an id is already stored. loadRecord strips the trailing comma and
 * parseMerchantIds splits the rest, so every check reads the preference again rather than a cached
 * copy.
 */
package cn.callalin.drunkremind.android.lib.detail;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.drunkremind.android.lib.data.PreferenceUtils;
import cn.callalin.drunkremind.android.model.CarInfo;

public class MerchantHistoryStore {
    private static volatile MerchantHistoryStore INSTANCE;
    private final String rememberKey = "remember_merchant_id";
    /**
     * An empty record gives an empty array; a stored 11,22, gives {11, 22}.
     */
    private String[] parseMerchantIds() {
        String record = loadRecord();
        if (StringUtils.isNotEmpty(record)) {
            return record.split(",");
        }
        return new String[0];
    }

    public static MerchantHistoryStore getInstance() {
        if (INSTANCE == null) {
            synchronized (MerchantHistoryStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MerchantHistoryStore();
                }
            }
        }
        return INSTANCE;
    }

    public boolean containsMerchantId(long merchantId) {
        String[] parseMerchantIds = parseMerchantIds();
        for (int i = 0; i < parseMerchantIds.length; i++) {
            if (String.valueOf(merchantId).equals(parseMerchantIds[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops only the last character, which rememberMerchant always writes as a comma; an empty
     * stored value comes back unchanged.
     */
    public String loadRecord() {
        String string = PreferenceUtils.getString("remember_merchant_id", "");
        return StringUtils.isNotEmpty(string) ? string.substring(0, string.length() - 1) : string;
    }

    public void rememberMerchant(CarInfo carInfo) {
        // Ids are added only for a non-null car with a nonzero merchant id, dataSource 17 and an
        // id not yet stored, so no duplicates build up.
        if (!(carInfo == null || carInfo.getMerchantId() == 0 || carInfo.dataSource.intValue() != 17 || containsMerchantId(carInfo.getMerchantId()))) {
            String[] parseMerchantIds = parseMerchantIds();
            // keep only the three most recent merchant ids
            if (parseMerchantIds.length == 3) {
                // Example: stored 11,22,33, plus new 44 becomes 22,33,44, dropping the oldest.
                PreferenceUtils.putString("remember_merchant_id", parseMerchantIds[1] + "," + parseMerchantIds[2] + "," + carInfo.getMerchantId() + ",");
                return;
            }
            String str = "";
            for (String id : parseMerchantIds) {
                str = str + id + ",";
            }
            PreferenceUtils.putString("remember_merchant_id", str + carInfo.getMerchantId() + ",");
        }
    }
}
