/*
 * The server's right, wrong and favourite code lists, each empty by default.
 */
package cn.callalin.android.edu.core.question.sync.api.json

class SyncCodesJsonData {
    var rightCodes: List<String> = emptyList()
    var wrongCodes: List<String> = emptyList()
    var favoriteCodes: List<String> = emptyList()
}
