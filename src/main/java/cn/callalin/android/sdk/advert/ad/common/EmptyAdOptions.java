/*
 * Placeholder AdViewProvider whose getPlaceholder never returns a value.
 */
package cn.callalin.android.sdk.advert.ad.common;

public final class EmptyAdOptions implements AdViewProvider {

    // 未实现，调用时总是抛出 NullPointerException
    public final int getPlaceholder() {
        throw null;
    }
}
