package cn.callalin.android.share.callalin_share_sdk.data;

import cn.callalin.android.share.callalin_share_sdk.contract.ShareExtraData;

/**
 * A mini program card: its original id, page path and the page shown where cards are unsupported.
 */
public class WXProgramData implements ShareExtraData {
    private final String id;
    private final String path;
    private final String webpageUrl;

    public WXProgramData(String id, String path, String webpageUrl) {
        this.id = id;
        this.path = path;
        this.webpageUrl = webpageUrl;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }
}
