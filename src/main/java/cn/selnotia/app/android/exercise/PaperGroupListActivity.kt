/*
 * Hosts a PaperGroupListFragment for one label inside a simple container, under a title bar with a
 * back button. start() writes the intent extras. parseIntent reads the label id and the
 * simulate-exam flag, and initViews passes both to the fragment factory, so parsing has to happen
 * first. The title shows the title field when it is non-empty and a fixed default text otherwise.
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

import wy.PaperGroupListFragment

class PaperGroupListActivity : SelnotiaBaseActivity() {

    private lateinit var viewBinding: SelnotiaSimpleContainerActivityBinding

    private var labelId = 0L
    private var simulateExam = false
    private var title = ""

    companion object {

        @JvmStatic
        fun start(context: Context, labelId: Long, relatedId: Long, simulateExam: Boolean) {
            val intent = Intent(context, PaperGroupListActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("related_id", relatedId)
            intent.putExtra("simulate_exam", simulateExam)
            ContextUtils.startActivity(context, intent)
        }
    }

    private fun initViews() {
        val titleBar = viewBinding.titleBar
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }
        // An empty string selects the fixed default title.
        titleBar.title.text = if (StringUtils.isNotEmpty(title)) title else "推荐试卷"


        val fragment = PaperGroupListFragment.newInstance(labelId, simulateExam)
        // replace swaps out whatever fragment already sits in R.id.container instead of stacking
        // another one. commitAllowingStateLoss lets the commit go ahead even after state has been
        // saved, but then the transaction may be missing from that saved state.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
    }


    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        labelId = intent.getLongExtra("label_id", labelId)
        // A missing flag reads as false, the practice variant rather than the mock exam.
        simulateExam = intent.getBooleanExtra("simulate_exam", false)
    }

    /**
     * Example: with simulateExam false, the result is the label name, a '-', the practice-mode
     * text and then the all-papers tab suffix.
     */
    override fun getStatName(): String {
        val labelName = ContextUtils.getLabelName(labelId)
        return labelName + '-' + (if (simulateExam) "真题模考" else "真题演练") + "-全部试卷tab"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaSimpleContainerActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
    }
}
