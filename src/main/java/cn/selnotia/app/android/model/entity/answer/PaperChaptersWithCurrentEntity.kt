package cn.selnotia.app.android.model.entity.answer

import collection.CollectionUtils
import state.QuestionStateManager
import java.io.Serializable

class PaperChaptersWithCurrentEntity(
    var chapterList: List<PaperChapter>?,
    var current: String? = null
) : Serializable, QuestionStateManager {
    /**
     * Emptiness depends only on chapterList; current is never consulted.
     */
    override fun isEmpty(): Boolean {
        return CollectionUtils.isEmpty(chapterList)
    }
}
