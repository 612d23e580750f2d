/*
 * Lists the content kinds; ShareApi parses the server's shareType field by these exact names.
 */
package cn.callalin.android.share.refactor;

public enum ShareType {
    SHARE_TEXT, SHARE_IMAGE, SHARE_WEBPAGE, SHARE_MUSIC, SHARE_VIDEO
}
