/*
 * Fetches an exercise's result categories from an ExerciseResultDataProvider located with the
 * label id, marks their levels, and publishes them as a mutable flat list. toggleExpand edits that
 * published list in place, so it does nothing until submit delivers a value.
 */
package cn.selnotia.app.android.answerresult.viewmodel

import android.app.Application
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.model.entity.answer.CategoryData
import livedata.LiveDataResource
import cn.callalin.android.core.utils.CollectionUtils
import base.BaseViewModel
import iz.ServiceLocator
import util.ContextUtils
import java.io.Serializable

class ExerciseResultViewModel(app: Application)
    : BaseViewModel(app) {

    /**
     * Mutable because toggleExpand inserts and removes items in this list itself.
     */
    val categoryListLiveData = LiveDataResource<MutableList<CategoryData>>()

    /**
     * The provider gets labelId through ContextUtils.bundle and the question states under
     * EXTRA_QUESTION_STATE_LIST.
     */
    fun submit(labelId: Long, questions: List<QuestionStatusEntity>?) {
        SimpleLoader<List<CategoryData>>()
                .loadTask {
                    ServiceLocator.get(ExerciseResultDataProvider::class.java, ContextUtils.bundle(labelId).apply {
                        putSerializable(ExerciseResultDataProvider.EXTRA_QUESTION_STATE_LIST, questions as Serializable?)
                    })
                            .exerciseResult()
                }
                .onSuccess {
                    // A new ArrayList keeps later insertions and removals off the provider's list.
                    // Top items get level 0 and their direct children get level 1.
                    val categoryList = ArrayList<CategoryData>()
                    it.forEach { checkItem ->
                        checkItem.level = 0
                        if (CollectionUtils.isNotEmpty(checkItem.getChildren())) {
                            checkItem.getChildren().forEach { child ->
                                child.level = 1
                            }
                        }
                    }
                    categoryList.addAll(it)
                    categoryListLiveData.postValue(categoryList)
                }
                .load()
    }


    // Expands or collapses an item by inserting or removing its children in the flat list
    fun toggleExpand(toggleItem: CategoryData) {
        // Example: expanding A in [A, B], where A has children a1, a2, gives [A, a1, a2, B];
        // collapsing also removes grandchildren shown under a1 or a2. Returning right after the
        // change stops iteration over the modified list.
        categoryListLiveData.value?.also { categoryList ->
            categoryList.forEachIndexed { i, item ->
                if (item == toggleItem && CollectionUtils.isNotEmpty(toggleItem.getChildren())) {
                    if (toggleItem.isExpand) {
                        toggleItem.isExpand = false
                        if (CollectionUtils.isNotEmpty(item.getChildren())) {
                            item.getChildren().forEach { child ->
                                child.isExpand = false
                                if (CollectionUtils.isNotEmpty(child.getChildren())) {
                                    categoryList.removeAll(child.getChildren())
                                }
                            }
                            categoryList.removeAll(item.getChildren())
                        }
                    } else {
                        toggleItem.isExpand = true
                        if (CollectionUtils.isNotEmpty(item.getChildren())) {
                            categoryList.addAll(i + 1, item.getChildren())
                        }
                    }
                    // Reposts the same list object, now changed in place.
                    categoryListLiveData.postValue(categoryList)
                    return
                }
            }
        }
    }

}
