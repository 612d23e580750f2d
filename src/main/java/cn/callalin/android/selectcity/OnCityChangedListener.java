/*
 * Single no-argument callback for a city change.
 */
package cn.callalin.android.selectcity;

public interface OnCityChangedListener {
    void onCityChanged();
}
