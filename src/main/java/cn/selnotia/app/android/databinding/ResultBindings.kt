/*
 * View bindings for the practice result and exam result screens. Each class looks up its child
 * views once, while it is being constructed, and keeps them in public fields. inflate gets the
 * layout from inflateLayout and casts its root to the type the constructor takes, so a layout
 * whose root has another type fails with ClassCastException.
 */
package cn.selnotia.app.android.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.R
import cn.selnotia.app.android.widget.TitleBar

/** The practice result (R.layout.selnotia__exercise_result_activity). */
class SelnotiaExerciseResultActivityBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Field initialisers run in declaration order when the binding is constructed, so each view is
     * found once and then reused.
     */
    @JvmField val titleBar: TitleBar = rootView.find(R.id.title_bar)
    @JvmField val recycler: RecyclerView = rootView.find(R.id.recycler)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaExerciseResultActivityBinding(inflateLayout(inflater, R.layout.selnotia__exercise_result_activity, parent, attach) as LinearLayout)
    }
}

/** The exam result (R.layout.selnotia__exam_result_activity). */
class SelnotiaExamResultActivityBinding(private val rootView: FrameLayout) : ViewBinding {
    @JvmField val stateLayout: StateLayout = rootView.find(R.id.state_layout)
    @JvmField val recycler: RecyclerView = rootView.find(R.id.recycler)
    @JvmField val titleBar: TitleBar = rootView.find(R.id.title_bar)
    @JvmField val scoreTips: TextView = rootView.find(R.id.score_tips)
    @JvmField val flBottom: FrameLayout = rootView.find(R.id.fl_bottom)
    @JvmField val tvSubmitCorrection: TextView = rootView.find(R.id.tv_submit_correction)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            SelnotiaExamResultActivityBinding(inflateLayout(inflater, R.layout.selnotia__exam_result_activity, parent, attach) as FrameLayout)
    }
}
