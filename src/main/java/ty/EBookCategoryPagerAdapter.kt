/*
 * Backs a fragment pager with one e-book list page per category, built from the category's id and
 * titled with its name; a null list gives no pages.
 */
package ty

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.selnotia.app.android.model.entity.study.EBookCategory

/**
 * One page of e-books a category, titled with its name.
 */
class EBookCategoryPagerAdapter(fm: FragmentManager, private val categories: List<EBookCategory>?) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = categories?.size ?: 0

    override fun getItem(position: Int): Fragment = EBookListFragment.newInstance(categories!![position].id)

    override fun getPageTitle(position: Int): CharSequence? = categories?.get(position)?.name
}
