/*
 * Track types; each name is the key tracking URLs are read under.
 */
package cn.callalin.android.sdk.priv.logic.stat.track.base;

public enum OsTrackType {
    view,
    click,
    clickCTA,
    close,
    proxyRequestStart
}
