/*
 * Makes one page per channel in the list, with the channel's name as the page title. Each page is
 * either an e-book list or a course list for the channel's label, depending on the item type given
 * to the constructor.
 */
package yz

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.selnotia.app.android.model.entity.vip.VipChannel
import cn.selnotia.app.android.vip.VipCourseFragment
import cn.selnotia.app.android.vip.VipSubjectActivity
import ty.EBookListFragment

/**
 * One page a VIP channel: its courses, or for the book type its e-books.
 */
class VipChannelPagerAdapter(fm: FragmentManager, private val channels: List<VipChannel>?, private val itemType: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A null channel list gives no pages, so getItem is never reached in that case.
     */
    override fun getCount(): Int = channels?.size ?: 0

    override fun getItem(position: Int): Fragment {
        val labelId = channels!![position].labelId
        return if (itemType == VipSubjectActivity.TYPE_BOOK) EBookListFragment.newInstance(labelId) else VipCourseFragment.newInstance(labelId)
    }

    override fun getPageTitle(position: Int): CharSequence? = channels?.get(position)?.name
}
