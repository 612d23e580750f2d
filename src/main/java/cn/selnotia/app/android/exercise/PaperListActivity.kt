/*
 * Hosts a PaperListFragment in a simple container, titled with the paper label name from the
 * intent or a fixed default. The two start() overloads always write the label id and simulate-exam
 * flag. Only the longer one also writes a related id and the label name. parseIntent reads all
 * four extras with fallbacks, and initViews picks the fragment factory from relatedId.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaSimpleContainerActivityBinding

import cn.callalin.android.core.utils.StringUtils

import kotlin.jvm.JvmStatic

import util.ContextUtils

import wy.PaperListFragment

class PaperListActivity : SelnotiaBaseActivity() {

    private lateinit var viewBinding: SelnotiaSimpleContainerActivityBinding
    private var labelId = 0L
    private var relatedId = 0L

    private var paperLabelName = ""
    private var simulateExam = false

    private fun initViews() {
        val titleBar = viewBinding.titleBar
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }
        titleBar.title.text = if (StringUtils.isNotEmpty(paperLabelName)) paperLabelName else "推荐试卷"

        // Any positive relatedId selects the three-argument factory. 0 or any negative value uses
        // the label-only factory. Example: the short start() overload leaves related_id absent, so
        // relatedId reads 0 and the two-argument factory is used.
        val fragment = if (relatedId > 0) {
            PaperListFragment.newInstance(labelId, relatedId, simulateExam)
        } else {
            PaperListFragment.newInstance(labelId, simulateExam)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // If the extra is missing, labelId keeps its current value.
        labelId = intent.getLongExtra("label_id", labelId)
        relatedId = intent.getLongExtra("related_id", 0)
        // the short start() overload puts no label name
        paperLabelName = intent.getStringExtra(EXTRA_PAPER_LABEL_NAME) ?: ""
        simulateExam = intent.getBooleanExtra("simulate_exam", false)
    }

    /**
     * The trailing + binds the whole if-else as its right operand. So the mode text chosen by
     * simulateExam is appended after the label name and the fixed exam-type infix.
     */
    override fun getStatName(): String {
        return (ContextUtils.getLabelName(labelId) + "-考试类型-") +
                if (simulateExam) "真题模考" else "真题演练"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = SelnotiaSimpleContainerActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
    }

    companion object {
        /**
         * The long start() overload and parseIntent both use this key, so the writer and reader
         * stay in step.
         */
        const val EXTRA_PAPER_LABEL_NAME = "paper_label_name"

        /**
         * Passes all four extras. An empty paperLabelName still falls back to the default title.
         */
        @JvmStatic
        fun start(context: Context, labelId: Long, relatedId: Long, paperLabelName:String, simulateExam: Boolean) {
            val intent = Intent(context, PaperListActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("related_id", relatedId)
            intent.putExtra(EXTRA_PAPER_LABEL_NAME, paperLabelName)
            intent.putExtra("simulate_exam", simulateExam)
            ContextUtils.startActivity(context, intent)
        }

        @JvmStatic
        fun start(context: Context, labelId: Long, simulateExam: Boolean) {
            val intent = Intent(context, PaperListActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("simulate_exam", simulateExam)
            ContextUtils.startActivity(context, intent)
        }
    }
}
