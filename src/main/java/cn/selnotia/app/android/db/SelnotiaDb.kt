/*
 * Holds the app's single database handle, built from a fixed file name, an init SQL script, a
 * version and an upgrade handler.
 */
package cn.selnotia.app.android.db

import cn.callalin.android.core.db.Db
import cn.callalin.android.core.db.DbBuilder
import cn.callalin.android.core.db.SqlUpgradeHandler

class SelnotiaDb private constructor() {

    val db: Db = DbBuilder()
        .setDbName("selnotia.db")
        .setInitSqlPath("sql/selnotia.sql")
        .setVersion(VERSION)
        .setUpgradeHandler(SqlUpgradeHandler("sql/selnotia_update_"))
        .build()

    companion object {
        const val VERSION = 5

        // Kotlin's default lazy is synchronized, so concurrent first calls build only one Db.
        @JvmStatic
        val instance: SelnotiaDb by lazy { SelnotiaDb() }
    }
}
