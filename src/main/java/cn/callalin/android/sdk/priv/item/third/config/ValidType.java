/*
 * Outcome of a config check: valid, or which id is empty.
 */
package cn.callalin.android.sdk.priv.item.third.config;

public enum ValidType {
    Valid,
    EmptyAppId,
    EmptyCodeId
}
