/*
 * Hosts a single question fragment for a label, in either practice or simulated-exam mode. launch
 * packs the label id, mode flag and content type into the Intent, and parseIntent reads them back
 * into fields. onCreate inflates the layout and calls initViews, which sets the title and picks
 * the fragment factory from contentType.
 */
package cn.solvotra.android.edu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import cn.solvotra.android.edu.databinding.SelnotiaPastQuestionWrapperActivityBinding
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import sz.AnalyticsHelper
import util.ContextUtils
import question.ExamFragmentFactory
import question.PracticeFragmentFactory

class PastQuestionWrapperActivity : SelnotiaBaseActivity() {

    /**
     * Filled by parseIntent from the extras written by launch; these defaults apply when an extra
     * is absent.
     */
    private var labelId: Long = 0L
    private var simulateExam = false
    private var contentType: Long = -1L

    private lateinit var viewBinding: SelnotiaPastQuestionWrapperActivityBinding

    override fun getStatName(): String {
        return "${ContextUtils.getLabelName(labelId)}-${if (simulateExam) "真题模考" else "真题演练"}"
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        labelId = intent.getLongExtra("label_id", 0L)
        simulateExam = intent.getBooleanExtra("simulate_exam", false)
        contentType = intent.getLongExtra(contentTypeKey, -1L)
    }

    override fun trackPageView() {
        AnalyticsHelper.onEvent(this@PastQuestionWrapperActivity, "推荐试卷tab展现")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaPastQuestionWrapperActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
    }

    private fun initViews() {
        viewBinding.titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        viewBinding.titleBar.leftIcon.setOnClickListener { onBackPressed() }
        viewBinding.titleBar.title.text = if (simulateExam) "真题模考" else "真题演练"
        // Any contentType other than 0 or 1, including the -1 default when the extra is missing,
        // falls back to the practice factory.
        val fragment = when (contentType) {
            contentTypePractice -> PracticeFragmentFactory.instance.create(labelId, simulateExam)
            contentTypeExam -> ExamFragmentFactory.instance.create(labelId, simulateExam)
            else -> PracticeFragmentFactory.instance.create(labelId, simulateExam)
        }
        // Replacing rather than adding leaves one fragment in the container;
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(viewBinding.flContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * These extra keys must match the ones parseIntent reads.
         */
        const val contentTypeKey = "contentType"
        const val contentTypePractice = 0L
        const val contentTypeExam = 1L

        @JvmStatic
        fun launch(context: Context, labelId: Long, simulateExam: Boolean, contentType: Long) {
            val intent = Intent(context, PastQuestionWrapperActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("simulate_exam", simulateExam)
            intent.putExtra(contentTypeKey, contentType)

            ContextUtils.startActivity(context, intent)
        }
    }
}
