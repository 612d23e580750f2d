/*
 * Reads and writes the user's exam-preparation settings on the server. prepareExamConfig and
 * getLabels load the current config and the tree of targets. save and selectLabel post form fields
 * and return the config the server sends back, so callers can take that value as the new state.
 */
package api

import cn.callalin.android.core.api.BaseApi
import cn.callalin.android.core.http.KeyValuePair
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.model.entity.common.LabelItem

/**
 * The user's exam targets and city, and the tree of every target to choose from.
 */
class PrepareExamConfigApi : BaseApi() {
    override fun getApiHost(): String = "https://app.example"

    fun prepareExamConfig(): PrepareExamConfig =
        httpGetData("/api/open/app-shell/prepare-exam-config.htm", PrepareExamConfig::class.java)

    fun getLabels(): List<LabelItem> =
        httpGet("/api/open/app-shell/prepare-exam-labels.htm").getDataArray(LabelItem::class.java)

    /**
     * Both values are sent unchanged as form fields. labelIds is a single string, so any joining
     * of several ids happens in the caller.
     */
    fun save(cityCode: String, labelIds: String): PrepareExamConfig =
        httpPost("/api/open/app-shell/save-prepare-exam.htm", listOf(KeyValuePair("cityCode", cityCode), KeyValuePair("labelIds", labelIds)))
            .getData(PrepareExamConfig::class.java)

    fun selectLabel(labelId: String): PrepareExamConfig =
        httpPost("/api/open/app-shell/select-label.htm", listOf(KeyValuePair("labelId", labelId)))
            .getData(PrepareExamConfig::class.java)
}
