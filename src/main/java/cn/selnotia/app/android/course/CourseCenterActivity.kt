/*
 * CourseCenterActivity shows a two-tab pager, with recent study first and the user's courses
 * second, under a title bar whose back icon finishes the activity. The pager's adapter is set
 * before SelnotiaNavigator binds the tab view to the pager.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaCourseCenterBinding
import cn.selnotia.app.android.widget.SelnotiaNavigator
import courses.RecentStudyFragment
import sz.startSafe

class CourseCenterActivity : SelnotiaBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startSafe(Intent(context, CourseCenterActivity::class.java))
        }
    }

    /**
     * With this behavior flag, only the visible fragment is moved to the resumed state, and the
     * other page stops at started.
     */
    class CourseCenterPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Any position other than 0 returns MyCourseFragment. With getCount at 2, position 1 is
         * the only other position.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> RecentStudyFragment()
                else -> MyCourseFragment()
            }
        }

        override fun getCount(): Int = 2

        /**
         * The titles must match getItem position by position: 0 is recent study and everything
         * else is my courses.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "最近学习"
                else -> "我的课程"
            }
        }
    }

    private lateinit var viewBinding: SelnotiaCourseCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This class inflates its binding directly and does not use the viewBinding delegate from
        // the base class.
        viewBinding = SelnotiaCourseCenterBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        viewBinding.titleBar.title.text = "课程中心"

        viewBinding.titleBar.leftIcon.setOnClickListener { finish() }

        viewBinding.pager.adapter = CourseCenterPagerAdapter(supportFragmentManager)
        // The pager needs its adapter before this call, because the navigator is bound to that
        // pager.
        SelnotiaNavigator(viewBinding.root.context).bindPager(viewBinding.tab, viewBinding.pager)
    }

    override fun getStatName(): String {
        return "课程中心"
    }
}
