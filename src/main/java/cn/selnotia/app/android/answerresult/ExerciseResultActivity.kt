/*
 * Shows the result of a practice session from the question statuses passed in the launching
 * Intent: a header item with totals and wrong answers, followed by per-category rows that the view
 * model computes. The list and adapter are shared by three paths. The view model's category
 * LiveData rebuilds the list, answer-status events patch the header in place, and category clicks
 * open a review of that category's questions. The share button builds an off-screen view, waits
 * for the avatar when a user is logged in, then captures it into a bitmap for the share dialog.
 */
package cn.selnotia.app.android.answerresult

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import resultitem.CategoryItemBinder
import binder.ExerciseHeaderItem
import binder.ExerciseHeaderViewBinder

import cn.callalin.android.account.AccountManager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answerresult.viewmodel.ExerciseResultViewModel
import cn.selnotia.app.android.databinding.SelnotiaExerciseResultActivityBinding
import cn.selnotia.app.android.databinding.SelnotiaShareExerciseResultBinding
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.dataprovider.TextDataProvider
import cn.selnotia.app.android.model.entity.answer.CategoryData
import cn.selnotia.app.android.utils.eventbus.LiveBus

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import event.AnswerStatusEvent

import sz.AnalyticsHelper
import helper.ShareDialog
import helper.captureView
import helper.divide
import util.ContextUtils.getStatPrefix
import util.ContextUtils.startActivity

import image.ImageLoader

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import me.drakeet.multitype.Items

import iz.ServiceLocator

import text.AnswerTypeNames.formatDuration

import me.drakeet.multitype.MultiTypeAdapter

import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.ScreenUtils
import cn.callalin.android.core.utils.ToastUtils

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 练习结果
 * */
class ExerciseResultActivity : BaseAnswerResultActivity() {

    /**
     * Builds the statistics name from labelId, so its value depends on parseIntent having already
     * filled labelId.
     */
    override fun getStatName() = getStatPrefix(labelId) + "-练习结果"

    /**
     * Filled only by parseIntent from the "label_id" extra; it stays 0 when the extra is missing.
     */
    private var labelId: Long = 0
    /**
     * Backing list of the adapter. The header is always at index 0, which the answer-status
     * observer relies on.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)
    private lateinit var binding: SelnotiaExerciseResultActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelnotiaExerciseResultActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The view model is obtained before the intent check, so it exists even when the activity
        // finishes right away.
        val viewModel = vm(this, ExerciseResultViewModel::class.java)

        // start() puts the list in as Serializable and it is cast back here unchecked. A missing
        // extra gives null and ends the screen below.
        val questions = intent.getSerializableExtra(KEY_QUESTIONS) as List<QuestionStatusEntity>?
        val answeredCount = intent.getIntExtra(KEY_ANSWERED_COUNT, 0)
        val totalRemainCount = intent.getIntExtra(KEY_TOTAL_REMAIN_COUNT, 0)
        val totalDoneCount = intent.getIntExtra(KEY_TOTAL_DONE_COUNT, 0)
        // Optional answer options; it is read later only for "answer_type" in the share image.
        val bundle = intent.getBundleExtra(KEY_ANSWER_OPTIONS)
        // Nothing is registered or shown when the list is missing, because finish() is called
        // before the adapter is set up.
        if (questions == null) {
            finish()
            return
        }
        adapter.register(
            ExerciseHeaderItem::class.java,
            ExerciseHeaderViewBinder(this)
        )
        adapter.register(
            CategoryData::class.java, CategoryItemBinder(
                object : CategoryItemBinder.Listener {
                    override fun onExpandClick(v: View, data: CategoryData) {
                        // Expanding a category is left to the view model, which publishes a new
                        // list through categoryListLiveData and so reaches updateItems.
                        viewModel.toggleExpand(data)
                    }

                    override fun onItemClick(v: View, data: CategoryData) {
                        AnalyticsHelper.onEvent(this@ExerciseResultActivity, "点击回顾专项")
                        if (CollectionUtils.isNotEmpty(data.questions)) {
                            // Maps the category's question codes into a set, then keeps the
                            // entries of the full intent list whose code is in it. The review
                            // therefore uses the session's own status objects in their original
                            // order, and codes absent from that list are dropped.
                            val reviewQuestions = data.questions.map { it.code }.toSet().run {
                                questions.filter {
                                    contains(it.code)
                                }
                            }
                            AnswerActivity.launchSpecialQuestions(
                                this@ExerciseResultActivity,
                                reviewQuestions,
                                this@ExerciseResultActivity.labelId
                            )
                        }
                    }
                },
                object : CategoryItemBinder.DescriptionFormatter {
                    override fun format(item: CategoryData): String? {
                        // The config decides per label which text is shown. With the ratio, 7
                        // correct of 10 answered reads "答对 7/10 | 正确率 70% | 用时 …". Without it,
                        // only the answered count and the time are shown.
                        return if (ServiceLocator.get(ConfigProvider::class.java).showCorrectRatioInResultPage(labelId)) {
                            "答对 ${item.correctCount}/${item.answeredCount}" +
                                    "  |  正确率 ${(item.correctCount.divide(item.answeredCount) * 100).roundToInt()}%" +
                                    "  |  用时 ${formatDuration(item.elapsed)}"
                        } else {
                            "已答 ${item.answeredCount}" +
                                    "   |  用时 ${formatDuration(item.elapsed)}"
                        }
                    }
                }))
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // 总用时
        var elapsed = 0L
        // Total time is the plain sum of each entry's elapsed value. An empty list gives 0.
        for (questionStatusEntity in questions) {
            elapsed += questionStatusEntity.elapsed
        }
        // 错题
        val wrongQuestions = ArrayList<QuestionStatusEntity>()
        for (question in questions) {
            // Only entries with status 2 go into the header's wrong-question list. The event
            // observer below uses the same value when it merges new statuses.
            if (question.status == 2) {
                wrongQuestions.add(question)
            }
        }
        // The header holds the counts from the intent, the summed time and the options bundle. The
        // same object is reused by updateItems, the event observer and the share view.
        val header = ExerciseHeaderItem(
            labelId, wrongQuestions,
            answeredCount, elapsed,
            totalRemainCount, totalDoneCount,
            bundle
        )
        // The header is shown alone until the view model delivers categories.
        items.add(header)

        viewModel.categoryListLiveData
            .observe(this, object : Observer<List<CategoryData?>?> {
                override fun onChanged(categories: List<CategoryData?>?) {
                    updateItems(header, categories)
                }
            })
        // Submitting the questions starts the category computation whose result reaches the
        // observer registered just above.
        viewModel.submit(labelId, questions)
        // observeNotSticky is used, so a status event posted before this screen subscribed does
        // not update the header here.
        LiveBus.getLiveData(AnswerStatusEvent::class.java)
                .observeNotSticky(this, object : androidx.lifecycle.Observer<AnswerStatusEvent> {
                    override fun onChanged(event: AnswerStatusEvent) {
                        if (items.isEmpty()) {
                            return
                        }
                        // Does nothing unless the first item is the header, which updateItems
                        // guarantees by always re-adding it first.
                        val item = items[0] as? ExerciseHeaderItem ?: return
                        val newList = ArrayList<QuestionStatusEntity>()
                        // Works on a copy so the header's list is swapped in one assignment after
                        // merging.
                        item.questions?.let { newList.addAll(it) }
                        event.statuses?.let {
                            for (status in it) {
                                // Only incoming statuses of 2 are merged. An older entry with the
                                // same code is removed and the new one is appended, so a code
                                // appears once. Statuses with other values leave the existing
                                // entries untouched.
                                if (status.status == 2) {
                                    // 重新答题，错题状态变化
                                    item.questions?.firstOrNull {
                                        it.code == status.code
                                    }?.let {
                                        newList.remove(it)
                                    }
                                    newList.add(status)
                                }
                            }
                        }
                        item.questions = newList
                        // Only row 0 is rebound, since just the header changed.
                        adapter.notifyItemChanged(0)
                    }
                })
        // 分享图中显示的练习时间
        val startTime = System.currentTimeMillis()
        val titleBar = binding.titleBar
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        titleBar.title.setText(" 练习结果")
        titleBar.rightIcon.setImageResource(R.drawable.selnotia__ic_share)
        titleBar.rightIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.selnotia__main_black
            )
        )
        titleBar.rightIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val exerciseResultBinding =
                    SelnotiaShareExerciseResultBinding.inflate(LayoutInflater.from(this@ExerciseResultActivity))
                // nextInt(7) + 1 gives 1 to 7. Values 1–6 pick their own background, and 7 falls
                // to the else branch and uses bg4.
                val bgRid = Random().nextInt(7) + 1
                when (bgRid) {
                    1 -> exerciseResultBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg1)
                    2 -> exerciseResultBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg2)
                    3 -> exerciseResultBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg3)
                    4 -> exerciseResultBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg4)
                    5 -> exerciseResultBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg5)
                    6 -> exerciseResultBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg6)
                    else -> exerciseResultBinding.root.setBackgroundResource(R.drawable.selnotia__exam_result_share_bg4)
                }
                // nextInt(6) + 1 gives 1 to 6. The else branch covers 6.
                val wordRid = Random().nextInt(6) + 1
                when (wordRid) {
                    1 -> exerciseResultBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img1)
                    2 -> exerciseResultBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img2)
                    3 -> exerciseResultBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img3)
                    4 -> exerciseResultBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img4)
                    5 -> exerciseResultBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img5)
                    else -> exerciseResultBinding.ivWord.setImageResource(R.drawable.selnotia__exam_share_text_img6)
                }
                // Falls back to 0 both when the options bundle is absent and when it has no
                // "answer_type".
                val answerType = bundle?.getInt("answer_type", 0) ?: 0
                exerciseResultBinding.exerciseType.setText(
                    ServiceLocator.get(TextDataProvider::class.java).exerciseResultShareExamName(
                        answerType,
                        this@ExerciseResultActivity.labelId
                    )
                )
                exerciseResultBinding.exerciseTime
                    .setText(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(startTime))
                // With a logged-in user the share waits for the avatar to load. fillShareView runs
                // only from the success callback, so a failed load shows a toast and shares
                // nothing.
                if (AccountManager.getInstance().isLogin) {
                    // The loading dialog is dismissed in both Glide callbacks.
                    this@ExerciseResultActivity.showLoading("请稍等...")
                    exerciseResultBinding.userName.setText("${AccountManager.getInstance().currentUser!!.nickname}")
                    ImageLoader.displayImage(
                        exerciseResultBinding.userAvatar,
                        AccountManager.getInstance().currentUser!!.avatar,
                        R.drawable.selnotia__ic_share_default_avatar,
                        R.drawable.selnotia__ic_share_default_avatar,
                        object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                ToastUtils.showToast("分享失败")
                                this@ExerciseResultActivity.dismissLoadingDialog()
                                // Returning true tells Glide the listener handled the result, so
                                // Glide does not update the target itself.
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                this@ExerciseResultActivity.dismissLoadingDialog()
                                // Set by hand because returning true below stops Glide from
                                // putting the drawable into the view.
                                exerciseResultBinding.userAvatar.setImageDrawable(resource)
                                this@ExerciseResultActivity.fillShareView(exerciseResultBinding, header)
                                return true
                            }
                        }
                    )
                } else {
                    // Without login, no image is loaded, and the share view is filled and captured
                    // right away.
                    exerciseResultBinding.userName.setText("神秘人")
                    this@ExerciseResultActivity.fillShareView(exerciseResultBinding, header)
                }
            }
        })
    }

    /**
     * Keeps the current labelId as the default, so a missing extra leaves it unchanged.
     */
    override fun parseIntent(intent: Intent) {
        labelId = intent.getLongExtra("label_id", labelId)
    }

    /**
     * Fills the inflated share layout from the header, lays it out at a fixed size without
     * attaching it to a window, captures it and opens the share dialog when a bitmap is returned.
     */
    private fun fillShareView(
        exerciseResultBinding: SelnotiaShareExerciseResultBinding,
        header: ExerciseHeaderItem
    ) {
        if (ServiceLocator.get(ConfigProvider::class.java).showCorrectRatioInResultPage(header.labelId)) {
            // Uses the size of the header's wrong-question list, which may have grown through
            // answer-status events since creation.
            val questionBySoloCount = CollectionUtils.size(header.questions)
            // The right ratio is answered minus wrong over answered. For example, 20 answered with
            // 5 wrong gives 15 / 20 = 0.75, shown as "75".
            val answerRight = (header.answeredCount - questionBySoloCount).toFloat()
                    .divide(header.answeredCount)
            exerciseResultBinding.tvRightPercent.text =
                "${(answerRight * 100).roundToInt()}"
            exerciseResultBinding.tvRightPercent.visibility = View.VISIBLE
            exerciseResultBinding.tvAllScore.visibility = View.VISIBLE
            exerciseResultBinding.tvPercent.visibility = View.VISIBLE
            // With the ratio shown, the finished marker is hidden. Otherwise the ratio views
            // become INVISIBLE rather than GONE, so they still take their space in the layout.
            exerciseResultBinding.scoreFinished.visibility = View.GONE
        } else {
            exerciseResultBinding.tvRightPercent.visibility = View.INVISIBLE
            exerciseResultBinding.tvAllScore.visibility = View.INVISIBLE
            exerciseResultBinding.tvPercent.visibility = View.INVISIBLE
            exerciseResultBinding.scoreFinished.visibility = View.VISIBLE
        }
        exerciseResultBinding.tvAnswerCount.text = "${header.answeredCount}"
        exerciseResultBinding.tvAnswerTime.text = formatDuration(header.elapsed, 0L)
        // Average time is the total divided by the answered count, then rounded. For example,
        // 90000 over 20 gives 4500.
        exerciseResultBinding.tvAverageTime.text =
            formatDuration(header.elapsed.divide(header.answeredCount).roundToLong())
        // Measures exactly 375 × 667 dp, converted to pixels, so the image has a fixed size
        // whatever the device screen.
        val width =
            View.MeasureSpec.makeMeasureSpec(
                DimenUtils.dip2px(375f),
                View.MeasureSpec.EXACTLY
            )
        val height =
            View.MeasureSpec.makeMeasureSpec(
                DimenUtils.dip2px(667f),
                View.MeasureSpec.EXACTLY
            )
        // The view was inflated without a parent, so it must be measured and laid out here before
        // it can be drawn into a bitmap.
        exerciseResultBinding.root.measure(width, height)
        exerciseResultBinding.root.layout(
            0, 0,
            exerciseResultBinding.root.measuredWidth,
            exerciseResultBinding.root.measuredHeight
        )

        val bitmap = exerciseResultBinding.root.captureView(
            ScreenUtils.getScreenHeight(getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        )
        // When captureView returns null, no dialog is shown and nothing tells the user.
        if (bitmap != null) {
            ShareDialog(exerciseResultBinding.root.context,
                bitmap,
                ShareDialog.Callback()).show()
        }
    }

    /**
     * Rebuilds the whole list with the header first and then the categories, null entries
     * included. It sets hasCategories so the header can tell whether rows follow. A null or empty
     * list leaves only the header.
     */
    private fun updateItems(header: ExerciseHeaderItem, categories: List<CategoryData?>?) {
        items.clear()
        items.add(header)
        // An empty list counts the same as null here.
        header.hasCategories = CollectionUtils.isNotEmpty(categories)
        if (categories != null) {
            items.addAll(categories)
        }
        // A full refresh because the number of rows can change with every update.
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val KEY_QUESTIONS = "questions"
        const val KEY_ANSWERED_COUNT = "answered_count"
        const val KEY_TOTAL_REMAIN_COUNT = "total_remain_count"
        const val KEY_TOTAL_DONE_COUNT = "total_done_count"
        const val KEY_ANSWER_OPTIONS = "answer_options"

        /**
         * Launches the screen with the question list as a Serializable extra and the counts under
         * the keys above. The options bundle is added only when it is not null, which onCreate
         * reads back as a null bundle.
         */
        @JvmStatic
        fun start(
            context: Context,
            labelId: Long,
            questions: List<QuestionStatusEntity>,
            answeredCount: Int,
            remainCount: Int,
            totalDoneCount: Int,
            bundle: Bundle?
        ) {
            val intent = Intent(context, ExerciseResultActivity::class.java)
            // Uses the literal "label_id" key, which must match the one read in parseIntent.
            intent.putExtra("label_id", labelId)
            intent.putExtra(KEY_QUESTIONS, questions as Serializable)
            intent.putExtra(KEY_ANSWERED_COUNT, answeredCount)
            intent.putExtra(KEY_TOTAL_REMAIN_COUNT, remainCount)
            intent.putExtra(KEY_TOTAL_DONE_COUNT, totalDoneCount)
            bundle?.let { intent.putExtra(KEY_ANSWER_OPTIONS, it) }
            startActivity(context, intent)
        }
    }
}
