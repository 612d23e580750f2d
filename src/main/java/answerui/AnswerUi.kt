/*
 * Builds the parts of the answer screen: a pager with one page per question code, a detector for
 * swipes past the last page, the exam hand-in dialog and a settings dialog. Each page takes its
 * code from its arguments, asks the host AnswerActivity's view model for the question, and places
 * the fragment that QuestionFragmentFactory makes into its own container. The settings dialog
 * stores its choices in one preferences file and reports the sort order through a callback, while
 * night mode is handed to ThemeManager.
 */
package answerui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.callalin.android.core.utils.PreferenceUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answer.QuestionFragmentFactory
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel
import iz.ServiceLocator
import livedata.PlayResultState
import theme.ThemeManager

/** One page per question code; each page loads its question, then shows it in the fragment the factory picks. */
class QuestionPagerAdapter(fm: FragmentManager, private val codes: List<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = codes.size

    /**
     * A page receives only its code in its arguments, so a page recreated from saved state can
     * rebuild everything from that code.
     */
    override fun getItem(position: Int): Fragment = QuestionPageFragment().apply {
        arguments = Bundle().apply { putString("code", codes[position]) }
    }
}

/** A question page: asks the view model for the question (with its neighbours) and shows it once loaded. */
class QuestionPageFragment : Fragment() {
    private lateinit var stateLayout: StateLayout
    /**
     * A fresh id is generated for each instance, and it is saved so that a recreated page finds
     * the child fragment added under its old container id.
     */
    private var containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved id replaces the one just generated, so the restored child fragment lands in a
        // container with the id it was added to.
        savedInstanceState?.let { containerId = it.getInt("container_id", containerId) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("container_id", containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        stateLayout = StateLayout(inflater.context)
        stateLayout.addView(FrameLayout(inflater.context).also { it.id = containerId })
        // Refreshing from the error or empty view repeats the whole load.
        stateLayout.setOnRefreshListener { load() }
        return stateLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A child fragment that is already present means the question is on screen, so no request
        // is made.
        if (childFragmentManager.findFragmentById(containerId) == null) load()
    }

    private fun load() {
        // The host must be an AnswerActivity; under any other host this cast throws.
        val vm = (requireActivity() as AnswerActivity).viewModel
        // Without a code the page stays as created and requests nothing.
        val code = requireArguments().getString("code") ?: return
        // Loading states are skipped. For every other state the question is read back from the
        // view model by its code, not taken from the state.
        vm.requestQuestion(code).observe(viewLifecycleOwner) { state ->
            if (state is PlayResultState.LoadingState) return@observe
            val question = vm.getQuestionData(code)
            if (question == null) {
                // With no question, an error or failure shows the network-error view, which can be
                // refreshed; any other outcome shows the empty view.
                if (state is PlayResultState.ErrorState || state is PlayResultState.FailedState) stateLayout.showNetError() else stateLayout.showEmpty()
                return@observe
            }
            stateLayout.showContent()
            // This guard keeps a later emission from replacing the question fragment that is
            // already placed.
            if (childFragmentManager.findFragmentById(containerId) == null) {
                val fragment = ServiceLocator.get(QuestionFragmentFactory::class.java, null).makeFragment(question)
                // commitAllowingStateLoss lets a result that arrives after state is saved still
                // attach; that transaction is then not kept if the page is recreated.
                childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
            }
        }
    }
}

/** What to do when the user swipes on past the last page: by default, tell them it is the last question. */
open class PagerEndListener {
    open fun onReachEnd() {
        ToastUtils.showToast("已经是最后一题了")
    }
}

/** Notices a swipe past the last page of a pager: a drag that ends on the last page without moving. */
class PagerEndDetector : ViewPager.SimpleOnPageChangeListener() {
    private var pager: ViewPager? = null
    private var listener: PagerEndListener? = null
    /**
     * dragging marks that a user drag is in progress, and moved marks that this drag actually
     * shifted the pages.
     */
    private var dragging = false
    private var moved = false

    /**
     * attach both stores the pager and registers this listener. Scroll-state changes seen before a
     * pager is stored are ignored.
     */
    fun attach(pager: ViewPager, listener: PagerEndListener) {
        this.pager = pager
        this.listener = listener
        pager.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Any nonzero pixel offset during a drag counts as movement. A drag toward the end while
        // on the last page leaves the offset at 0.
        if (dragging && positionOffsetPixels != 0) moved = true
    }

    override fun onPageScrollStateChanged(state: Int) {
        val p = pager ?: return
        // Each new drag resets moved, so only the latest gesture decides.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true
            moved = false
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // For example, with 10 pages, current item 9 and a drag that never shifted the pages,
            // reaching idle fires onReachEnd. A drag from page 8 to page 9 sets moved, so arriving
            // on the last page does not fire it. An empty adapter never fires.
            val count = p.adapter?.count ?: 0
            if (dragging && !moved && count > 0 && p.currentItem == count - 1) listener?.onReachEnd()
            // dragging stays true through settling and is cleared only at idle, after the check
            // has used it.
            dragging = false
        }
    }
}

object AnswerUtils {
    /** Shows an exam dialog unless the answer screen is closing. */
    @JvmStatic
    fun showTipsDialog(vm: AnswerViewModel, dialog: ExamTipsDialog) {
        // A dialog with no owner activity is shown unconditionally.
        val activity = dialog.ownerActivity
        if (activity == null || !activity.isFinishing) dialog.show()
    }
}

/** The dialogs of an exam: hand in, leave. The message shows the paper and how much is answered. */
class ExamTipsDialog(context: Context) : AlertDialog(context) {

    class Builder(private val activity: Activity, private val cancelable: Boolean) {
        private var title: String? = null
        /**
         * The message is empty until examInfo is called.
         */
        private var info: String = ""
        private var negative: Pair<String, DialogInterface.OnClickListener?>? = null
        private var positive: Pair<String, DialogInterface.OnClickListener?>? = null

        fun examInfo(examTitle: String, questionCount: Int, extra: String) = apply {
            // The message is the title, then a line with the question count followed directly by
            // extra, so extra must carry its own leading separator.
            info = "$examTitle\n共${questionCount}题$extra"
        }

        fun title(title: String) = apply { this.title = title }

        fun negativeButton(text: String, listener: DialogInterface.OnClickListener?) = apply { negative = text to listener }

        fun positiveButton(text: String, listener: DialogInterface.OnClickListener?) = apply { positive = text to listener }

        fun build(): ExamTipsDialog = ExamTipsDialog(activity).also { dialog ->
            dialog.setOwnerActivity(activity)
            dialog.setTitle(title)
            dialog.setMessage(info)
            dialog.setCancelable(cancelable)
            // Each button is added only if it was set on the builder.
            negative?.let { dialog.setButton(BUTTON_NEGATIVE, it.first, it.second) }
            positive?.let { dialog.setButton(BUTTON_POSITIVE, it.first, it.second) }
        }
    }

    companion object {
        /** Asks to hand in the paper, telling how many questions are still unanswered. */
        @JvmStatic
        fun showSubmitDialog(vm: AnswerViewModel, activity: Activity) {
            // Nothing is shown while the question code list has not been loaded.
            val codes = vm.questionCodeList.value ?: return
            // For example, 20 codes with 17 of them answered gives left 3 and the text naming the
            // unanswered count; left 0 picks the all-answered text.
            val left = codes.count { !vm.hasAnswerText(it) }
            val dialog = Builder(activity, true)
                .examInfo(vm.examTitle(), codes.size, if (left > 0) "，还有${left}题未作答" else "，已全部作答")
                .title("交卷")
                .negativeButton("继续答题", null)
                .positiveButton("交卷") { d, _ -> vm.submitPaper(d) }
                .build()
            AnswerUtils.showTipsDialog(vm, dialog)
        }
    }
}

/** The answer screen's settings: the order of the questions, self grading and night mode. */
class AnswerSettingDialog : DialogFragment() {

    interface OnSettingChangedListener {
        fun onSettingChanged(i: Int)
    }

    /**
     * Set by Builder.show and not stored in the arguments.
     */
    private var callback: OnSettingChangedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
        }
        // The sort and self-grading sections appear only when the builder asked for them; night
        // mode is always shown.
        if (args.getBoolean("sort_by_time")) {
            root.addView(TextView(context).apply { text = "题目顺序" })
            val group = RadioGroup(context)
            // Button ids are 1 for the default order and 2 for the time order, so a stored mode of
            // 0 or 1 maps to id mode+1 and back to id-1.
            listOf("默认顺序", args.getString("sort_by_time_text") ?: "").forEachIndexed { i, name ->
                group.addView(RadioButton(context).apply { id = i + 1; text = name })
            }
            group.check(PreferenceUtils.getInt2(PREF, "sort_mode", 0) + 1)
            // The choice is saved first and then reported as the same mode, 0 or 1.
            group.setOnCheckedChangeListener { _, id ->
                PreferenceUtils.putInt(PREF, "sort_mode", id - 1)
                callback?.onSettingChanged(id - 1)
            }
            root.addView(group)
        }
        if (args.getBoolean("grade_by_self")) {
            // Self grading reads as on when it has never been set.
            root.addView(switch(context, "主观题自主评分", PreferenceUtils.getBoolean2(PREF, "grade_by_self", true)) {
                PreferenceUtils.putBoolean(PREF, "grade_by_self", it)
            })
        }
        root.addView(switch(context, "夜间模式", ThemeManager.isNightMode()) { ThemeManager.setNightMode(it) })
        return root
    }

    /**
     * isChecked is set before the listener is attached, so the initial value does not call change;
     * every later toggle does.
     */
    private fun switch(context: Context, name: String, on: Boolean, change: (Boolean) -> Unit) = SwitchCompat(context).apply {
        text = name
        gravity = Gravity.CENTER_VERTICAL
        isChecked = on
        setOnCheckedChangeListener { _, checked -> change(checked) }
    }

    class Builder {
        /**
         * This bundle becomes the dialog's arguments, so any flag never set on the builder reads
         * as false there.
         */
        private val args = Bundle()
        private var callback: OnSettingChangedListener? = null

        fun gradeBySelf(show: Boolean) = apply { args.putBoolean("grade_by_self", show) }
        fun sortByTime(show: Boolean) = apply { args.putBoolean("sort_by_time", show) }
        fun sortByTimeText(text: String) = apply { args.putString("sort_by_time_text", text) }
        fun callback(callback: OnSettingChangedListener) = apply { this.callback = callback }

        fun show(fm: FragmentManager, tag: String) {
            val dialog = AnswerSettingDialog()
            dialog.arguments = args
            dialog.callback = callback
            dialog.show(fm, tag)
        }
    }

    companion object {
        /**
         * A single preferences file holds both the sort mode and the self-grading flag.
         */
        private const val PREF = "selnotia_answer_setting"
    }
}
