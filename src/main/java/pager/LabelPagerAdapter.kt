package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import cn.selnotia.app.android.model.entity.common.LabelItem

/**
 * One page of practice figures for each of the user's exam targets on the mine page.
 */
class LabelPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var data: List<LabelItem> = emptyList()

    fun getItems(): List<LabelItem> = data

    fun getTitle(position: Int): String = data[position].name

    fun indexOfLabel(labelId: Long): Int = data.indexOfFirst { it.labelId == labelId }

    override fun getCount(): Int = data.size

    override fun getPageTitle(position: Int): CharSequence = getTitle(position)

    override fun getItem(position: Int): Fragment = ExerciseInfoFragment.newInstance(data[position])

    // Pages are rebuilt when the label list changes.
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
