package cn.callalin.android.edu.core.question.sync.remote

import cn.callalin.android.core.api.BaseApi
import cn.callalin.android.core.http.KeyValuePair
import cn.callalin.android.edu.core.mine.api.MineApi
import cn.callalin.android.edu.core.question.sync.api.json.SyncCodesJsonData

/**
 * The sync server: the user's codes, and the favourites' changes. deleteAllOnServer goes to the
 * given api when there is one.
 */
class FavorSyncApiImpl(private val deleteAllApi: FavorSyncApi?) : BaseApi(), FavorSyncApi {
    override fun getApiHost() = MineApi.HOST

    fun getSyncCodes(): SyncCodesJsonData = httpGetData("/api/open/edu/sync-codes.htm", SyncCodesJsonData::class.java)

    /** Sends the favourites added and removed here; the answer is the server's favourites. */
    fun upload(addCodes: List<String>, removeCodes: List<String>): List<String> =
        httpPost("/api/open/edu/favor-sync.htm", listOf(KeyValuePair("addCodes", addCodes.joinToString(",")),
            KeyValuePair("removeCodes", removeCodes.joinToString(",")))).getDataArray(String::class.java)

    override fun deleteAllOnServer(): List<String>? = if (deleteAllApi != null) deleteAllApi.deleteAllOnServer()
        else httpPost("/api/open/edu/favor-delete-all.htm", null).getDataArray(String::class.java)
}
