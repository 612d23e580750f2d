package remote

import api.AnswerBaseApi
import record.RecordApi
import cn.callalin.android.core.utils.PreferenceUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.sync.QuestionStatus
import com.alibaba.fastjson.JSON

/**
 * Queues practice answers and sends them to the server's answer record in batches; a batch that
 * fails stays queued for the next upload. Also keeps each practice's last position.
 */
object AnswerUploader {
    private const val PREF = "selnotia_answer_location"
    private val pending = ArrayList<QuestionStatus>()

    @JvmStatic
    fun saveAnswer(code: String, answer: String?, status: Int, labelId: Long) {
        synchronized(pending) {
            pending.add(QuestionStatus(code, answer, status, 0L, labelId))
        }
        ThreadPool.execute { upload() }
    }

    /** Sends the queued answers; returns false when some stay queued. */
    @JvmStatic
    fun upload(): Boolean {
        val batch = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        if (batch.isEmpty()) return true
        return try {
            RecordApi().upload(JSON.toJSONString(batch))
            true
        } catch (e: Exception) {
            synchronized(pending) { pending.addAll(0, batch) }
            false
        }
    }

    /** Sends what is queued before a list is read from the server. */
    @JvmStatic
    fun syncAll(force: Boolean): Boolean = if (force || pending.isNotEmpty()) upload() else true

    @JvmStatic
    fun saveLocation(code: String, key: String) = PreferenceUtils.putString(PREF, key, code)

    @JvmStatic
    fun getLocation(key: String): String? = PreferenceUtils.getString2(PREF, key, null)
}

/** The user's favourite questions on the server. */
class FavoriteApi : AnswerBaseApi() {
    fun add(code: String): Boolean = post("favorite/add", "code" to code).getData(Boolean::class.java)
    fun remove(code: String): Boolean = post("favorite/remove", "code" to code).getData(Boolean::class.java)
}

/** The user's wrong-question book on the server. */
class WrongQuestionApi : AnswerBaseApi() {
    fun remove(code: String): Boolean = post("wrong/remove", "code" to code).getData(Boolean::class.java)
}
