/*
 * Extra data that carries one media URL, fixed at construction, for channels that share media
 * beyond ShareData's fields.
 */
package cn.callalin.android.share.callalin_share_sdk.data;

import cn.callalin.android.share.callalin_share_sdk.contract.ShareExtraData;

public class MediaExtraData implements ShareExtraData {
    private final String mediaUrl;

    public MediaExtraData(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
