package cn.callalin.android.core.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Upgrades by running the asset script prefix + N + ".sql" for each version N after the old one
 * up to the new one; a version with no script changes nothing.
 */
public class SqlUpgradeHandler {

    private final String assetPrefix;

    public SqlUpgradeHandler(String assetPrefix) {
        this.assetPrefix = assetPrefix;
    }

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int v = oldVersion + 1; v <= newVersion; v++) {
            String script = DbBuilder.readAsset(assetPrefix + v + ".sql");
            if (script != null) {
                DbBuilder.execScript(db, script);
            }
        }
    }
}
