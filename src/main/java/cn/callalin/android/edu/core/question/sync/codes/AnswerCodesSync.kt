/*
 * Keeps two local lists of question codes, one for right answers and one for wrong, each in its
 * own CodesRecordStore, and moves a code from one list to the other when it is marked.
 * syncFromRemote overwrites both lists with the server's data, and upload does nothing and returns
 * false.
 */
package cn.callalin.android.edu.core.question.sync.codes

import androidx.annotation.WorkerThread
import cn.callalin.android.edu.core.question.sync.SyncCodesHandler
import cn.callalin.android.edu.core.question.sync.api.json.SyncCodesJsonData

object AnswerCodesSync: SyncCodesHandler {

    private val rightCodesStore: CodesRecordStore = CodesRecordStore("rightCodes")
    private var wrongCodesStore: CodesRecordStore = CodesRecordStore("wrongCodes")

    @WorkerThread
    fun syncFromRemote(remoteJsonData: SyncCodesJsonData) {
        rightCodesStore.clear()
        rightCodesStore.replaceAll(remoteJsonData.rightCodes)

        wrongCodesStore.clear()
        wrongCodesStore.replaceAll(remoteJsonData.wrongCodes)
    }

    @WorkerThread
    override fun upload(): Boolean {
        return false
    }

    @WorkerThread
    fun getRightCodes(): List<String> {
        return rightCodesStore.getRecords().mapNotNull {
            it.code
        }
    }

    @WorkerThread
    fun markRight(code: String): Boolean {
        // Because of &&, the code is removed from the wrong list only when adding it to the right
        // list returns true.
        return rightCodesStore.add(code) && wrongCodesStore.remove(code)
    }

    @WorkerThread
    fun getWrongCodes(): List<String> {
        return wrongCodesStore.getRecords().mapNotNull {
            it.code
        }
    }

    @WorkerThread
    fun markWrong(code: String): Boolean {
        return wrongCodesStore.add(code) && rightCodesStore.remove(code)
    }
}
