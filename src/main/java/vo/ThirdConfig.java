/*
 * Holds the app id and the position id of an ad slot on one third-party platform. Subclasses name
 * the platform, and check reports the first id that is empty.
 */
package vo;

import android.text.TextUtils;

import cn.callalin.android.sdk.priv.item.third.config.ValidType;
import cn.callalin.android.sdk.priv.third.ThirdPlatform;

/**
 * A third-party network's ad position: the app and the position ids there.
 */
public abstract class ThirdConfig {
    public final String appId;
    public final String codeId;

    protected ThirdConfig(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }

    public abstract ThirdPlatform platform();

    public String platformName() {
        return platform().name();
    }

    public String displayName() {
        return getClass().getSimpleName();
    }

    public ValidType check() {
        // The app id is tested first, so when both ids are empty the result is EmptyAppId.
        return TextUtils.isEmpty(appId) ? ValidType.EmptyAppId : TextUtils.isEmpty(codeId) ? ValidType.EmptyCodeId : ValidType.Valid;
    }

    @Override
    public String toString() {
        return platformName() + "{appId=" + appId + ", codeId=" + codeId + "}";
    }
}
