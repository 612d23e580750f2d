package cn.callalin.android.saturn.core.utils;

/**
 * The hints a list shows over or under its rows.
 */
public enum SaturnTipsType {
    LOADING, LOADING_MORE
}
