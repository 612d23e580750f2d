/*
 * Shows a course's homework as one list of expandable category rows and their question rows, and
 * lets the user open a question's answer page. The view model owns the data. Category taps ask it
 * to insert or remove a chapter's questions, and each new `dataList` it publishes is diffed into
 * the adapter by `updateItems`. Its `homework` value sets which video the question binder treats
 * as learned. A question tap runs `VideoAnswerChecker` first and opens the answer page only if
 * that check succeeds.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil

import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.course.viewmodel.CourseWorkViewModel
import cn.selnotia.app.android.databinding.SelnotiaCourseHomeworkActivityBinding
import cn.selnotia.app.android.model.entity.study.CourseHomework

import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.ToastUtils

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import answer.VideoAnswerChecker

import category.CategoryItem
import category.CategoryItemBinder
import binder.HomeworkItemBinder

import q1.WebLauncher

import state.StateBinder

import sz.ContextUtils
import sz.ViewBindingDelegate

class CourseHomeworkActivity : SelnotiaBaseActivity() {
    companion object {
        const val EXTRA_COURSE_ID = "course_id"

        /**
         * The course id is stored under `EXTRA_COURSE_ID`, which is the same key `parseIntent`
         * reads back.
         */
        fun start(context: Context, courseId: Long) {
            ContextUtils.startActivity(
                context,
                Intent(context, CourseHomeworkActivity::class.java)
                    .putExtra(EXTRA_COURSE_ID, courseId)
            )
        }
    }

    /**
     * Stays -1 when the launching intent has no course id, because `parseIntent` passes the
     * current value as the fallback.
     */
    private var courseId: Long = -1L
    private val viewBinding = ViewBindingDelegate(
        SelnotiaCourseHomeworkActivityBinding::class.java,
        SelnotiaBaseActivity.LayoutInflaterProvider(this)
    )
    private val binding get() = viewBinding.value

    /**
     * Question-row taps are routed to `openAnswer` with the tapped bean.
     */
    private val homeworkItemBinder = HomeworkItemBinder(this) {
        openAnswer(it)
    }

    private val adapter = MultiTypeAdapter()

    /**
     * The view model is resolved from this activity's store on the first read of `workViewModel`
     * and reused afterwards.
     */
    private val viewModel = ViewModelLazy(
        CourseWorkViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    private val workViewModel get() = viewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val titleBar = binding.titleBar
        titleBar.title.text = "课后习题"
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener {
            onBackPressed()
        }

        (binding.list.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        adapter.register(
            CategoryItem::class.java,
            CategoryItemBinder(object : CategoryItemBinder.CategoryItemListener {
                override fun onCategoryClick(categoryItem: CategoryItem) {
                    // Only the flag is flipped here; the visible rows change only when the view
                    // model publishes a new `dataList`, since that observer is the sole caller of
                    // `updateItems`.
                    if (categoryItem.isExpanded) {
                        // 收起
                        categoryItem.isExpanded = false
                        workViewModel.removeChapterQuestions(categoryItem.id)
                    } else {
                        // 展开
                        categoryItem.isExpanded = true
                        workViewModel.insertChapterQuestions(categoryItem.id)
                    }
                }
            })
        )
        adapter.register(CourseHomework.ChapterQuestionsBean::class.java, homeworkItemBinder)
        binding.list.adapter = adapter

        // Pull-to-refresh repeats the initial load with the same course id and the same `true`
        // argument.
        StateBinder.bind(workViewModel.loadStatus, this, binding.stateLayout)
        binding.stateLayout.setOnRefreshListener {
            workViewModel.loadHomework(courseId, true)
        }
        // The learned video id lives in the binder rather than in the items, so every row is
        // rebound to reflect it.
        workViewModel.homework.observe(this, Observer {
            homeworkItemBinder.setLearnVideoId(it.learnVideoId)
            adapter.notifyDataSetChanged()
        })
        workViewModel.dataList.observe(this, Observer {
            updateItems(it)
        })
        // The first load uses whatever `courseId` holds at this point, which is -1 if no extra was
        // set.
        workViewModel.loadHomework(courseId, true)
    }

    private fun updateItems(items: List<Any>) {
        val oldItems = adapter.items
        // A fresh `Items` copy keeps `oldItems` unchanged while DiffUtil compares the two lists.
        val newItems = Items().also { it.addAll(items) }
        adapter.items = newItems
        // When there is nothing to diff against, such as on the first fill, the whole list is
        // simply redrawn.
        if (CollectionUtils.isEmpty(oldItems)) {
            adapter.notifyDataSetChanged()
        } else {
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldItems.size
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                // Categories match by `id` and questions by `chapterVideoId`; rows of different
                // types never match, so a type change at a position becomes a removal plus an
                // insertion.
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                    val oldItem = oldItems.getOrNull(oldPosition)
                    val newItem = newItems.getOrNull(newPosition)
                    return if (oldItem is CategoryItem && newItem is CategoryItem) {
                        oldItem.id == newItem.id
                    } else if (oldItem is CourseHomework.ChapterQuestionsBean && newItem is CourseHomework.ChapterQuestionsBean) {
                        oldItem.chapterVideoId == newItem.chapterVideoId
                    } else false
                }

                // Category rows are always rebound
                override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                    val oldItem = oldItems.getOrNull(oldPosition)
                    val newItem = newItems.getOrNull(newPosition)
                    // Returns false only when both rows are categories, so each matched category
                    // gets a change that rebinds it (for example its expanded state), while every
                    // matched question row counts as unchanged.
                    return oldItem !is CategoryItem || newItem !is CategoryItem
                }
            }).dispatchUpdatesTo(adapter)
        }
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // If the extra is missing, the current value (-1 by default) is kept.
        courseId = intent.getLongExtra(EXTRA_COURSE_ID, courseId)
    }

    override fun getStatName(): String {
        return "课后习题"
    }

    private fun openAnswer(bean: CourseHomework.ChapterQuestionsBean) {
        // A label id of zero or less makes the tap do nothing, with no check and no page.
        if (bean.labelId <= 0L) {
            return
        }
        // On success, the answer page is opened with the label id, course id, chapter video id and
        // answer type sent as query parameters.
        SimpleLoader<Any>()
            .loadTask {
                VideoAnswerChecker().check(bean.videoId, courseId)
            }.onSuccess {
                val params = mutableMapOf<String, Any>()
                params["labelId"] = bean.labelId
                params["relatedId"] = courseId
                params["chapterVideoId"] = bean.chapterVideoId
                params["answerType"] = 17
                WebLauncher.open(
                    "https://router.example/answer?" +
                            ContextUtils.toQueryString(params)
                )
                // After 2000 ms, this bean's `videoId` becomes the binder's learned video id and
                // all rows are redrawn.
                ToastUtils.postDelayed(
                    Runnable {
                        homeworkItemBinder.setLearnVideoId(bean.videoId)
                        adapter.notifyDataSetChanged()
                    },
                    2000L
                )
            }.onCancel {
                // On cancel, only a network-error toast is shown and no page is opened.
                ToastUtils.showToast(R.string.selnotia__net_error)
            }
            .load()
    }
}
