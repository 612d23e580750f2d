package api

import cn.callalin.android.core.api.BaseApi
import cn.callalin.android.core.http.KeyValuePair
import cn.selnotia.app.android.main.model.TikuLabelVersion
import cn.selnotia.app.android.main.model.TikuUpdateInfo
import com.alibaba.fastjson.JSON

/**
 * Whether a newer question bank than the local one exists, with the patches that lead to it.
 */
class TikuUpdateApi : BaseApi() {
    override fun getApiHost(): String = "https://app.example"

    fun checkUpdate(labelId: Long, version: Long): TikuUpdateInfo =
        httpGetData("/api/open/app-shell/tiku-update.htm?labelId=$labelId&version=$version", TikuUpdateInfo::class.java)

    fun checkUpdate(labelVersions: List<TikuLabelVersion>): List<TikuUpdateInfo> =
        httpPost("/api/open/app-shell/tiku-update-list.htm", listOf(KeyValuePair("labelVersions", JSON.toJSONString(labelVersions))))
            .getDataArray(TikuUpdateInfo::class.java)
}
