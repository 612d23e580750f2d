/*
 * Shows an exam's report card and ranking as two pages of one ViewPager, with setScrollable(false)
 * applied, switched through a two-button radio group. start() packs a label id and a related id
 * into the intent. parseIntent keeps the label id, which initViews hands to the pager adapter and
 * getStatName passes to ContextUtils. So labelId must hold the intent value before initViews runs,
 * or the default 0 is used. The related id only chooses which tab is checked first, and analytics
 * events follow the visible page.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager

import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaCommonRadioGroupTabActivityBinding

import kotlin.jvm.JvmStatic

import sz.AnalyticsHelper
import util.ContextUtils

import xy.ExamReportPagerAdapter

class ExamReportAndRankActivity : SelnotiaBaseActivity() {

    private lateinit var viewBinding: SelnotiaCommonRadioGroupTabActivityBinding

    private var labelId = 0L

    companion object {

        /**
         * relatedId 1 opens on the ranking tab. Any other value, including the default 0, opens on
         * the report card tab.
         */
        @JvmStatic
        fun start(context: Context, labelId: Long, relatedId: Int = 0) {
            val intent = Intent(context, ExamReportAndRankActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("related_id", relatedId)
            ContextUtils.startActivity(context, intent)
        }
    }

    private fun initViews() {
        viewBinding.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        viewBinding.leftIcon.setOnClickListener { onBackPressed() }
        viewBinding.leftTab.text = "成绩单"
        // A checked tab moves the pager without animation. Page 0 is the report card and page 1
        // the ranking, the same indices the analytics labels below use.
        viewBinding.leftTab.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                viewBinding.viewPager.setCurrentItem(0, false)
            }
        }
        viewBinding.rightTab.text = "排行榜"
        viewBinding.rightTab.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                viewBinding.viewPager.setCurrentItem(1, false)
            }
        }
        viewBinding.viewPager.adapter = ExamReportPagerAdapter(supportFragmentManager, labelId)
        // Position 0 maps to the report card event and every other position to the ranking event.
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                AnalyticsHelper.onEvent(this@ExamReportAndRankActivity, if (position == 0) "成绩单tab页展现" else "排行榜tab页展现")
            }
        })
        // The listener was attached after the adapter set the starting page, so that first
        // impression is logged here from currentItem.
        AnalyticsHelper.onEvent(this, if (viewBinding.viewPager.currentItem == 0) "成绩单tab页展现" else "排行榜tab页展现")
        viewBinding.viewPager.setScrollable(false)

        val relatedId = intent.getIntExtra("related_id", 0)
        val radioButton: RadioButton = if (relatedId == 1) viewBinding.rightTab else viewBinding.leftTab
        viewBinding.radioGroup.check(radioButton.id)
    }

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // When the extra is absent, labelId keeps its current value, which is 0L unless it was set
        // earlier.
        labelId = intent.getLongExtra("label_id", labelId)
    }

    override fun getStatName(): String {
        val labelName = ContextUtils.getLabelName(labelId)
        return labelName + "-成绩排行"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaCommonRadioGroupTabActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()

    }
}
