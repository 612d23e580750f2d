/*
 * Holds an optional chapter list and a current marker; it counts as empty whenever CollectionUtils
 * reports the chapter list empty.
 */
package cn.selnotia.app.android.model.entity.answer

import cn.callalin.android.core.utils.CollectionUtils
import livedata.EmptyCheckable
import java.io.Serializable

class PaperChaptersWithCurrentEntity(
    var chapterList: List<PaperChapter>?,
    var current: String? = null
) : Serializable, EmptyCheckable {
    override fun isEmpty(): Boolean {
        return CollectionUtils.isEmpty(chapterList)
    }
}
