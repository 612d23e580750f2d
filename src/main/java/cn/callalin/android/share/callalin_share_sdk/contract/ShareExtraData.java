package cn.callalin.android.share.callalin_share_sdk.contract;

import java.io.Serializable;

/**
 * Extra content a channel needs beyond ShareData (media URL, mini program).
 */
public interface ShareExtraData extends Serializable {
}
