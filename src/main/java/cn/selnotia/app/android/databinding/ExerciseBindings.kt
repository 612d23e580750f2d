/*
 * Hand-written view bindings for the exercise, coupon, mock exam, wrong-question, order and
 * answer-record layouts, built the same way as the answer bindings. Ids are looked up once in the
 * constructor with find, and inflate goes through inflateLayout and casts the root. One field, the
 * mock exam's title bar, is a nested binding built with bind from an included view. The
 * wrong-question binding groups its counters in a plain holder class. The order title bar differs
 * from the rest: it inflates straight into a given parent and binds to that parent.
 */
package cn.selnotia.app.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import cn.callalin.android.core.widget.CommonViewPager
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.R
import cn.selnotia.app.android.widget.SectionTitleView
import cn.selnotia.app.android.widget.TitleBar
import net.lucode.hackware.magicindicator.MagicIndicator

/** A title bar over one fragment (R.layout.selnotia__simple_container_activity). */
class SelnotiaSimpleContainerActivityBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * titleBar is a TitleBar view found directly, not a nested binding.
     */
    @JvmField val titleBar: TitleBar = rootView.find(R.id.title_bar)
    @JvmField val container: FrameLayout = rootView.find(R.id.container)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaSimpleContainerActivityBinding(inflateLayout(inflater, R.layout.selnotia__simple_container_activity, parent, attach) as LinearLayout)
    }
}

/** A title bar, tabs and their pages (R.layout.selnotia__past_question_activity, R.layout.selnotia__coupon_activity). */
class SelnotiaPastQuestionActivityBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * tab is a MagicIndicator and pager a plain ViewPager; linking the two is left to the screen.
     */
    @JvmField val titleBar: TitleBar = rootView.find(R.id.title_bar)
    @JvmField val tab: MagicIndicator = rootView.find(R.id.tab)
    @JvmField val pager: ViewPager = rootView.find(R.id.pager)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaPastQuestionActivityBinding(inflateLayout(inflater, R.layout.selnotia__past_question_activity, parent, attach) as LinearLayout)
    }
}

/**
 * The coupon layout's binding: the same title bar, tab and pager ids as the binding above, plus
 * tv_submit, under a LinearLayout root.
 */
class SelnotiaCouponActivityBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val titleBar: TitleBar = rootView.find(R.id.title_bar)
    @JvmField val tab: MagicIndicator = rootView.find(R.id.tab)
    @JvmField val pager: ViewPager = rootView.find(R.id.pager)
    @JvmField val tvSubmit: TextView = rootView.find(R.id.tv_submit)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaCouponActivityBinding(inflateLayout(inflater, R.layout.selnotia__coupon_activity, parent, attach) as LinearLayout)
    }
}

/** Two radio tabs over a pager (R.layout.selnotia__common_radio_group_tab_activity). */
class SelnotiaCommonRadioGroupTabActivityBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The two RadioButtons are found by their own ids, separately from radioGroup.
     */
    @JvmField val leftIcon: ImageView = rootView.find(R.id.left_icon)
    @JvmField val radioGroup: RadioGroup = rootView.find(R.id.radio_group)
    @JvmField val leftTab: RadioButton = rootView.find(R.id.left_tab)
    @JvmField val rightTab: RadioButton = rootView.find(R.id.right_tab)
    /**
     * This pager is the library's CommonViewPager, not the plain ViewPager of the tab bindings.
     */
    @JvmField val viewPager: CommonViewPager = rootView.find(R.id.view_pager)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaCommonRadioGroupTabActivityBinding(inflateLayout(inflater, R.layout.selnotia__common_radio_group_tab_activity, parent, attach) as LinearLayout)
    }
}

/** The mock exam's entry (R.layout.selnotia__simulate_exam_activity). */
class SelnotiaSimulateExamActivityBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The title bar is an included layout, so it gets its own binding, built from the view with id
     * title_bar.
     */
    @JvmField val titleBar: SelnotiaTitleBarWithRightTextBinding = SelnotiaTitleBarWithRightTextBinding.bind(rootView.find(R.id.title_bar))
    /**
     * The remaining views are found from the root wherever they sit, including inside stateLayout.
     */
    @JvmField val stateLayout: StateLayout = rootView.find(R.id.state_layout)
    @JvmField val llUserInfo: LinearLayout = rootView.find(R.id.ll_user_info)
    @JvmField val ivAvatar: ImageView = rootView.find(R.id.iv_avatar)
    @JvmField val tvName: TextView = rootView.find(R.id.tv_name)
    @JvmField val tvDesc: TextView = rootView.find(R.id.tv_desc)
    @JvmField val tvExamSubject: TextView = rootView.find(R.id.tv_exam_subject)
    @JvmField val tvExamType: TextView = rootView.find(R.id.tv_exam_type)
    @JvmField val tvExamStandard: TextView = rootView.find(R.id.tv_exam_standard)
    @JvmField val tvQuestionRule: TextView = rootView.find(R.id.tv_question_rule)
    @JvmField val tvTips: TextView = rootView.find(R.id.tv_tips)
    @JvmField val tvCheck: TextView = rootView.find(R.id.tv_check)
    @JvmField val tvStartExam: TextView = rootView.find(R.id.tv_start_exam)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaSimulateExamActivityBinding(inflateLayout(inflater, R.layout.selnotia__simulate_exam_activity, parent, attach) as LinearLayout)
    }
}

/** A title bar over a list in a state layout (R.layout.selnotia__special_exercise_activity). */
class SelnotiaSpecialExerciseActivityBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * No layout manager or adapter is set here, and the list shows no rows until the screen sets
     * both.
     */
    @JvmField val titleBar: TitleBar = rootView.find(R.id.title_bar)
    @JvmField val stateLayout: StateLayout = rootView.find(R.id.state_layout)
    @JvmField val recyclerView: RecyclerView = rootView.find(R.id.recycler_view)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaSpecialExerciseActivityBinding(inflateLayout(inflater, R.layout.selnotia__special_exercise_activity, parent, attach) as LinearLayout)
    }
}

/** The wrong-question book (R.layout.selnotia__question_wrong_fragment). */
class SelnotiaQuestionWrongFragmentBinding(private val rootView: StateLayout) : ViewBinding {
    /**
     * The root itself is the outer state layout, so stateLayout and getRoot return the same
     * object.
     */
    @JvmField val stateLayout: StateLayout = rootView
    /**
     * The counters are grouped in CountLayout, which searches the same root.
     */
    @JvmField val countLayout: CountLayout = CountLayout(rootView)
    @JvmField val stvAnalysis: SectionTitleView = rootView.find(R.id.stv_analysis)
    @JvmField val stateLayoutInner: StateLayout = rootView.find(R.id.state_layout_inner)
    @JvmField val recyclerView: RecyclerView = rootView.find(R.id.recycler_view)

    /**
     * A plain holder, not a ViewBinding: it only finds the four counter views under the root it is
     * given.
     */
    class CountLayout(root: View) {
        @JvmField val flCountToday: FrameLayout = root.find(R.id.fl_count_today)
        @JvmField val tvCountToday: TextView = root.find(R.id.tv_count_today)
        @JvmField val flCountTotal: FrameLayout = root.find(R.id.fl_count_total)
        @JvmField val tvCountTotal: TextView = root.find(R.id.tv_count_total)
    }

    override fun getRoot(): StateLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaQuestionWrongFragmentBinding(inflateLayout(inflater, R.layout.selnotia__question_wrong_fragment, parent, attach) as StateLayout)
    }
}

/** The order page's title bar, inflated into its FrameLayout (R.layout.selnotia__order_title_bar). */
class SelnotiaOrderTitleBarBinding(private val rootView: ViewGroup) : ViewBinding {
    /**
     * The root here is the parent passed to inflate, not the layout's own root, so these lookups
     * search the whole parent.
     */
    @JvmField val leftIcon: ImageView = rootView.find(R.id.left_icon)
    @JvmField val title: TextView = rootView.find(R.id.title)
    @JvmField val rightIcon: ImageView = rootView.find(R.id.right_icon)

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SelnotiaOrderTitleBarBinding {
            // The two-argument inflate attaches to the non-null parent, so the title bar's views
            // end up inside parent. Calling it twice adds a second copy, and find returns
            // whichever match comes first.
            inflater.inflate(R.layout.selnotia__order_title_bar, parent)
            // parent must be non-null and already in place, since there is no unattached form.
            return SelnotiaOrderTitleBarBinding(parent)
        }
    }
}

/** An essay answer's record and correction (R.layout.selnotia__answer_record_activity). */
class SelnotiaAnswerRecordActivityBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val back: ImageView = rootView.find(R.id.back)
    @JvmField val setting: ImageView = rootView.find(R.id.setting)
    @JvmField val stateLayout: StateLayout = rootView.find(R.id.state_layout)
    /**
     * The field keeps the spelling of its id, recycle_view.
     */
    @JvmField val recycleView: RecyclerView = rootView.find(R.id.recycle_view)
    @JvmField val tvSubmit: TextView = rootView.find(R.id.tv_submit)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Same defaults as the other inflates; the root must be a LinearLayout, or the cast throws
         * ClassCastException.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaAnswerRecordActivityBinding(inflateLayout(inflater, R.layout.selnotia__answer_record_activity, parent, attach) as LinearLayout)
    }
}
