/*
 * Carries an item type between screens through a Bundle: toBundle writes it under EXTRA_ITEM_TYPE
 * and fromBundle reads it back.
 */
package cn.callalin.android.saturn.sdk.model;

import android.os.Bundle;

import java.io.Serializable;

public class EditUserProfileConfig implements Serializable {
    /**
     * 必须是 bundle 扩展
     */
    public static final String EXTRA_AUTH_USER = "__edit_auth_user__";
    public static final String EXTRA_ITEM_TYPE = "__edit_item_type";
    public int itemType;

    public static EditUserProfileConfig fromBundle(Bundle bundle) {
        if (bundle == null) {
            // A null bundle gives a null config, not a default one.
            return null;
        }
        EditUserProfileConfig config = new EditUserProfileConfig();
        // A missing key reads as 0.
        config.itemType = bundle.getInt(EXTRA_ITEM_TYPE, 0);
        return config;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ITEM_TYPE, this.itemType);
        return bundle;
    }
}
