package cn.callalin.android.edu.core.question.sync.api

import cn.callalin.android.edu.core.question.sync.codes.CodesRecordStore
import com.alibaba.fastjson.JSON

/**
 * The wrong book: the wrong codes kept by AnswerCodesSync.
 */
class WrongBookStore(private val deleteAllApi: DeleteAllApi?) {
    private val store = CodesRecordStore("wrongCodes")

    /** Without a server api only the local book is emptied. */
    fun clearAll(): Boolean {
        if (deleteAllApi != null && !deleteAllApi.deleteAll()) {
            return false
        }
        store.clear()
        return true
    }

    /** One code, or a JSON array of codes; true when any was in the book. */
    fun delete(code: String): Boolean {
        val codes = if (code.startsWith("[")) JSON.parseArray(code, String::class.java) else listOf(code)
        var removed = false
        codes.forEach { removed = store.remove(it) || removed }
        return removed
    }
}
