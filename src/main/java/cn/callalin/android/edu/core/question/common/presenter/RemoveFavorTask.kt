/*
 * Removes the current page's question from favourites, then returns a SimpleLoadTask that stores
 * the page index under favorRemoveKey and reloads the fragment, which lets FavorIndexTitleLogic
 * restore that position.
 */
package cn.callalin.android.edu.core.question.common.presenter

import cn.callalin.android.edu.core.loader.simple.SimpleLoadTask
import cn.callalin.android.edu.core.question.common.PageData
import cn.callalin.android.edu.core.question.exercise.RemoveKeys
import cn.callalin.android.edu.core.question.sync.QuestionSync
import java.util.concurrent.Callable

internal class RemoveFavorTask(
        private val logic: FavorIndexTitleLogic,
        private val pageData: PageData
) : Callable<SimpleLoadTask> {

    override fun call(): SimpleLoadTask {
        // A page without an item falls back to an empty code.
        QuestionSync.removeFavor(pageData.item?.code ?: "")

        return SimpleLoadTask {
            logic.mainData?.saveIndex(RemoveKeys.favorRemoveKey, pageData.index)
            pageData.mainData?.fragment?.reload()
        }
    }

}
