/*
 * Hand-written view bindings for the answer screens. Each class looks up its views by id once, in
 * its constructor, through find. Its inflate goes through inflateLayout and casts the root to the
 * type the class expects. inflateLayout always inflates unattached and adds the view itself when
 * asked, so it returns the layout's root rather than the parent, which is what the casts need. A
 * layout missing one of the ids, or with another root type, fails at once with an exception rather
 * than later on use.
 */
package cn.selnotia.app.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.R
import cn.selnotia.app.android.widget.DraftView

/**
 * The !! turns a missing id into a NullPointerException at binding time.
 */
internal fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/** Inflates a layout against parent for its layout params, adding it when attach is set. */
internal fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attach: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attach) parent!!.addView(it) }

/** The answer screen (R.layout.selnotia__answer_activity). */
class SelnotiaAnswerActivityBinding(private val rootView: FrameLayout) : ViewBinding {
    @JvmField val mainContent: LinearLayout = rootView.find(R.id.main_content)
    @JvmField val back: ImageView = rootView.find(R.id.back)
    @JvmField val titleMiddleContainer: FrameLayout = rootView.find(R.id.title_middle_container)
    @JvmField val setting: ImageView = rootView.find(R.id.setting)
    @JvmField val stateLayout: StateLayout = rootView.find(R.id.state_layout)
    @JvmField val questionPager: ViewPager = rootView.find(R.id.question_pager)
    @JvmField val questionContainer: FrameLayout = rootView.find(R.id.question_container)
    @JvmField val bottomDivider: View = rootView.find(R.id.bottom_divider)
    @JvmField val bottomBarContainer: LinearLayout = rootView.find(R.id.bottom_bar_container)
    @JvmField val draftLayout: LinearLayout = rootView.find(R.id.draft_layout)
    @JvmField val draftClose: TextView = rootView.find(R.id.draft_close)
    @JvmField val draftClear: TextView = rootView.find(R.id.draft_clear)
    @JvmField val draftUndo: TextView = rootView.find(R.id.draft_undo)
    @JvmField val draftRedo: TextView = rootView.find(R.id.draft_redo)
    @JvmField val draft: DraftView = rootView.find(R.id.draft)
    @JvmField val imageContainer: FrameLayout = rootView.find(R.id.image_container)
    /**
     * The included overlay gets its own binding, built from the view with that id.
     */
    @JvmField val topOverlay: SelnotiaTopOverlayNotificationBinding =
        SelnotiaTopOverlayNotificationBinding.bind(rootView.find(R.id.top_overlay))

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaAnswerActivityBinding(inflateLayout(inflater, R.layout.selnotia__answer_activity, parent, attach) as FrameLayout)
    }
}

/** A question page: an optional material above the questions (R.layout.selnotia__question_fragment). */
class SelnotiaQuestionFragmentBinding(private val rootView: ScrollView) : ViewBinding {
    @JvmField val material: TextView = rootView.find(R.id.material)
    /**
     * Both views are found under the ScrollView root, wherever they sit inside it.
     */
    @JvmField val questionList: LinearLayout = rootView.find(R.id.question_list)

    override fun getRoot(): ScrollView = rootView

    companion object {
        /**
         * Unlike the answer screen's inflate, all three arguments are required here.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            SelnotiaQuestionFragmentBinding(inflateLayout(inflater, R.layout.selnotia__question_fragment, parent, attach) as ScrollView)
    }
}

/** One question with its options, answer box and analysis (R.layout.selnotia__question_item). */
class SelnotiaQuestionItemBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val tvStyle: TextView = rootView.find(R.id.tv_style)
    @JvmField val tvQuestion: TextView = rootView.find(R.id.tv_question)
    @JvmField val optionList: LinearLayout = rootView.find(R.id.option_list)
    @JvmField val answerInput: EditText = rootView.find(R.id.answer_input)
    @JvmField val btnSubmit: TextView = rootView.find(R.id.btn_submit)
    @JvmField val analysisLayout: LinearLayout = rootView.find(R.id.analysis_layout)
    @JvmField val tvAnswer: TextView = rootView.find(R.id.tv_answer)
    @JvmField val tvExplain: TextView = rootView.find(R.id.tv_explain)
    @JvmField val tvKeyPoints: TextView = rootView.find(R.id.tv_key_points)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With attach true the item is appended as parent's last child, and the binding still
         * refers to the item's own root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            SelnotiaQuestionItemBinding(inflateLayout(inflater, R.layout.selnotia__question_item, parent, attach) as LinearLayout)
    }
}
