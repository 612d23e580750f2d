/*
 * Mutable bean filled through setters and passed as a Serializable extra to the assist activities,
 * which read it back from the intent.
 */
package cn.callalin.android.share.callalin_share_sdk.data;

import java.io.Serializable;

import cn.callalin.android.share.callalin_share_sdk.contract.ShareExtraData;
import cn.callalin.android.share.refactor.ShareType;

/**
 * The content of one share. The image is given as a URL or a local path; the assist activities
 * download a URL to a path before sending.
 */
public class ShareData implements Serializable {
    /**
     * A web page share is the default when setShareType is never called.
     */
    private ShareType shareType = ShareType.SHARE_WEBPAGE;
    /**
     * Title, content and clickUrl go straight into the QQ and Qzone share bundles.
     */
    private String title;
    private String content;
    private String clickUrl;
    private String shareImageUrl;
    /**
     * A non-empty path takes precedence: the assist activities download shareImageUrl only when
     * this is empty.
     */
    private String shareImagePath;
    /**
     * Must itself be Serializable, as ShareExtraData is, because the whole object travels through
     * the intent by serialization.
     */
    private ShareExtraData extraData;

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }

    public ShareExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ShareExtraData extraData) {
        this.extraData = extraData;
    }
}
