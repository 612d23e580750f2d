/*
 * Holds the ranking limits that RankConfigManager.getParams returns, either fetched from the
 * server or filled with defaults.
 */
package cn.callalin.android.saturn.owners.home.config;

public class RankParams {
    public int maxLength;

    public int maxLines;

    public int maxCount;

    public int minCount;
}
