/*
 * Shows past-exam papers for one label as two ViewPager tabs. A PastQuestionPagerAdapter fills the
 * pages, and a SelnotiaNavigator binds them to the tab view. parseIntent reads the label id and
 * simulate-exam flag that start() writes. initViews then uses the flag for the title and both
 * values for the adapter, so parsing must come first. Every page selection, plus the page shown at
 * setup, sends a tab-shown analytics event.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewpager.widget.ViewPager

import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaPastQuestionActivityBinding
import cn.selnotia.app.android.widget.SelnotiaNavigator

import kotlin.jvm.JvmStatic

import sz.AnalyticsHelper
import util.ContextUtils

import xy.PastQuestionPagerAdapter

class PastQuestionActivity : SelnotiaBaseActivity() {

    private lateinit var viewBinding: SelnotiaPastQuestionActivityBinding

    private var simulateExam = false
    private var labelId = 0L

    private fun initViews() {
        val titleBar = viewBinding.titleBar
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }
        // This uses the same mode text that getStatName appends: mock exam when simulateExam is
        // true, practice otherwise.
        titleBar.title.text = if (simulateExam) "真题模考" else "真题演练"

        viewBinding.pager.adapter = PastQuestionPagerAdapter(supportFragmentManager, labelId, simulateExam)

        // Position 0 maps to the recommended-papers event and every other position to the
        // all-papers event.
        viewBinding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                AnalyticsHelper.onEvent(this@PastQuestionActivity, if (position == 0) "推荐试卷tab展现" else "全部试卷tab展现")
            }
        })
        // The listener was added after the adapter set the starting page, so that page's event is
        // sent here from currentItem.
        AnalyticsHelper.onEvent(this, if (viewBinding.pager.currentItem == 0) "推荐试卷tab展现" else "全部试卷tab展现")

        val navigator = SelnotiaNavigator(this)
        navigator.bindPager(viewBinding.tab, viewBinding.pager)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // Missing extras read as label id 0 and simulateExam false.
        labelId = intent.getLongExtra("label_id", 0)
        simulateExam = intent.getBooleanExtra("simulate_exam", false)
    }

    override fun getStatName(): String {
        // Example: with simulateExam true, this yields the label name, a dash and the mock-exam
        // text.
        return (ContextUtils.getLabelName(labelId) + "-") +if (simulateExam) "真题模考" else "真题演练"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaPastQuestionActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, labelId: Long, simulateExam: Boolean) {
            val intent = Intent(context, PastQuestionActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("simulate_exam", simulateExam)
            ContextUtils.startActivity(context, intent)
        }
    }
}
