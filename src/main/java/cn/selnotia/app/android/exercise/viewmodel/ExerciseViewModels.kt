/*
 * View models for the mock exam entry, the special practice and the wrong-question book, plus the
 * provider contract for the strengthening practice. Data comes from providers resolved through
 * ServiceLocator with a bundle built from the label id, or from API classes. Results and load
 * states are published into LiveDataResource fields, mostly through SimpleLoader. Category lists
 * are flat: the shared toggle function expands or collapses a category by inserting or removing
 * its descendants. The category objects themselves carry the expanded flag and the level.
 */
package cn.selnotia.app.android.exercise.viewmodel

import android.app.Application
import android.os.Bundle
import api.QuestionRecordApi
import api.UserExerciseApi
import base.BaseViewModel
import binder.EntranceListModel
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.exercise.provider.QuestionWrongDataProvider
import cn.selnotia.app.android.main.model.UserExerciseSummary
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.model.entity.exercise.QuestionWrongCountData
import iz.ArgsFactory
import iz.ServiceLocator
import livedata.DataResult
import livedata.LiveDataResource
import livedata.PlayResultState
import store.ExamStore
import util.ContextUtils

/** Expands (children shown after it) or collapses a category of a flat category list; returns the new list. */
private fun toggle(list: List<ExerciseCategoryData>, item: ExerciseCategoryData): List<ExerciseCategoryData> {
    // A category with empty or null children cannot expand, so the same list instance comes back
    // unchanged.
    val children = item.children.orEmpty()
    if (children.isEmpty()) return list
    // Works on a copy, so the caller's list is left as it was. The category objects are shared,
    // though, and their isExpand and level are changed in place.
    val result = ArrayList(list)
    if (item.isExpand) {
        // Collapsing is recursive: each child is removed along with its own children, so
        // grandchildren shown under an expanded child also leave the list. Removing a child that
        // is not shown changes nothing.
        fun collapse(c: ExerciseCategoryData) {
            c.isExpand = false
            c.children.orEmpty().forEach { result.remove(it); collapse(it) }
        }
        collapse(item)
    } else {
        item.isExpand = true
        // Children take their level from the parent; for example, a level-0 category gives its
        // children level 1.
        children.forEach { it.level = item.level + 1 }
        // Example: [A, B], where A holds [a1, a2], becomes [A, a1, a2, B], and toggling A again
        // returns [A, B]. If item is not in the list, indexOf gives -1 and the children go to the
        // front.
        result.addAll(result.indexOf(item) + 1, children)
    }
    return result
}

/** The mock exam's entry: the paper the exam will be on and the user's latest result. */
class SimulateExamViewModel(app: Application) : BaseViewModel(app) {
    val stateManager = LiveDataResource<PlayResultState>()
    val paperLiveData = LiveDataResource<BasePaper>()
    val summaryLiveData = LiveDataResource<UserExerciseSummary>()
    /**
     * Kept from loadData for prepareExam; both stay 0 until loadData runs.
     */
    private var labelId = 0L
    private var relatedId = 0L

    fun loadData(labelId: Long, relatedId: Long) {
        this.labelId = labelId
        this.relatedId = relatedId
        // Only the paper, the first of the pair, is published; the data source returned with it is
        // dropped.
        SimpleLoader<BasePaper>()
            .loadTask { ServiceLocator.get(DataProvider::class.java, ContextUtils.bundle(labelId)).getDataAndCorrespondingDataSource(relatedId).first }
            .loadInto(paperLiveData, stateManager)
    }

    fun loadSummary(labelId: Long) {
        SimpleLoader<UserExerciseSummary>().hideLoading().loadTask { UserExerciseApi().getSummary(labelId) }.loadInto(summaryLiveData)
    }

    /** A new exam starts: an unfinished one left of this paper is dropped. */
    fun prepareExam() {
        ThreadPool.execute {
            // Handed to ThreadPool. Only the exam that getLastExam returns for this relatedId and
            // labelId is checked, and it is deleted when its status is 0.
            ExamStore.getLastExam(relatedId, labelId)?.takeIf { it.status == 0 }?.let { ExamStore.deleteExam(it.id) }
        }
    }

    abstract class DataProvider(args: Bundle) : ArgsFactory(args) {
        /** The paper of the exam (the unfinished one, else a new one previewed) and the source that gave it. */
        abstract fun getDataAndCorrespondingDataSource(paperId: Long): Pair<BasePaper, Any?>
    }
}

/** The special practice: its entrances and the label's question categories, which open to their sub-categories. */
class SpecialExerciseViewModel(app: Application) : BaseViewModel(app) {
    private val state = LiveDataResource<PlayResultState>()
    /**
     * Gets the entrance model and the first category list together; later expand and collapse
     * changes go only to categoryList.
     */
    private val view = LiveDataResource<ViewState>()
    private val categoryList = LiveDataResource<List<ExerciseCategoryData>>()

    class ViewState(private val entrance: EntranceListModel?, private val categories: List<ExerciseCategoryData>?) {
        fun entrance() = entrance
        fun categories() = categories
    }

    fun stateResource(): LiveDataResource<PlayResultState> = state
    fun viewState(): LiveDataResource<ViewState> = view
    fun categories(): LiveDataResource<List<ExerciseCategoryData>> = categoryList

    fun loadData(labelId: Long) {
        SimpleLoader<ViewState>()
            .loadTask {
                val provider = ServiceLocator.get(DataProvider::class.java, ContextUtils.bundle(labelId))
                val categories = provider.getExerciseCategoryList(labelId).itemList.orEmpty()
                // Posted from inside the task, so categoryList starts with the same list object
                // the ViewState carries. Because toggle copies, that ViewState list keeps its
                // original order afterwards.
                categoryList.postValue(categories)
                ViewState(provider.getEntranceListModel(labelId), categories)
            }
            .loadInto(view, state)
    }

    fun selectCategory(item: ExerciseCategoryData) {
        // Reads the current list, treating none as empty, and replaces it with the toggled copy.
        categoryList.value = toggle(categoryList.value.orEmpty(), item)
    }

    abstract class DataProvider(args: Bundle) : ArgsFactory(args) {
        abstract fun getExerciseCategoryList(labelId: Long): CommonPageData<ExerciseCategoryData>
        abstract fun getEntranceListModel(labelId: Long): EntranceListModel
    }
}

/** The wrong-question book: counts, categories (over the last days, 0: all), and clearing it. */
class QuestionWrongViewModel(app: Application) : BaseViewModel(app) {
    val pageState = LiveDataResource<PlayResultState>()
    /**
     * innerPageState tracks only the category load, while pageState tracks the count load.
     */
    val innerPageState = LiveDataResource<PlayResultState>()
    val countLiveData = LiveDataResource<QuestionWrongCountData>()
    val categoryLiveData = LiveDataResource<List<ExerciseCategoryData>>()
    val filteredCategoryLiveData = LiveDataResource<List<ExerciseCategoryData>>()
    val clearResult = LiveDataResource<Boolean>()
    /**
     * The last loaded category list, which clickCategory toggles; clicks never update
     * categoryLiveData.
     */
    private var categories: List<ExerciseCategoryData> = emptyList()

    private fun provider(labelId: Long) = ServiceLocator.get(QuestionWrongDataProvider::class.java, ContextUtils.bundle(labelId))

    fun loadCount(labelId: Long) {
        SimpleLoader<QuestionWrongCountData>().loadTask { provider(labelId).getCount(labelId) }.loadInto(countLiveData, pageState)
    }

    fun loadCategories(labelId: Long, days: Int) {
        // On success, the loaded list becomes the base for later clicks as well as the value of
        // categoryLiveData.
        SimpleLoader<List<ExerciseCategoryData>>()
            .loadTask { provider(labelId).getCategoryList(labelId, days).itemList }
            .onSuccess { categories = it }
            .loadInto(categoryLiveData, innerPageState)
    }

    fun clickCategory(item: ExerciseCategoryData) {
        categories = toggle(categories, item)
        // Toggled results go to filteredCategoryLiveData, so observers of categoryLiveData still
        // see the list as it was loaded.
        filteredCategoryLiveData.value = categories
    }

    fun clearWrongQuestions(labelId: Long) {
        ThreadPool.execute {
            // Posts true only when the call's data is exactly true; false, null or a failed result
            // posts false.
            clearResult.postValue(DataResult.runCatching { QuestionRecordApi().clearWrong(labelId) }.data == true)
        }
    }
}

/** The strengthening practice's settings, given by the app. */
class StrengthenExerciseViewModel(app: Application) : BaseViewModel(app) {
    /**
     * The settings come entirely from this provider; the view model itself holds no state.
     */
    abstract class DataProvider(args: Bundle) : ArgsFactory(args) {
        abstract fun hasVipPractice(): Boolean
        abstract fun getQuestionNumberOptionList(): List<Int>
        abstract fun getInitialQuestionNumber(): Int
    }
}
