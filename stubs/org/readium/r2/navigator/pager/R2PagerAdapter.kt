// Stand-in for Readium r2-navigator (not served): one page fragment a resource of the reading order.
package org.readium.r2.navigator.pager

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class R2PagerAdapter(fm: FragmentManager, private val urls: List<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var current: Fragment? = null
    private var currentPosition = 0
    private val pages = HashMap<Int, Fragment>()

    fun getCurrentFragment(): Fragment? = current

    fun getPreviousFragment(): Fragment? = pages[currentPosition - 1]

    fun getNextFragment(): Fragment? = pages[currentPosition + 1]

    override fun getCount(): Int = urls.size

    /**
     * Every page becomes an EPUB page fragment here. Readium's adapter picks the fragment by
     * publication type, with fixed-layout and comic (CBZ) pages among them.
     */
    override fun getItem(position: Int): Fragment = R2EpubPageFragment().apply {
        arguments = Bundle().apply { putString(R2EpubPageFragment.ARG_URL, urls[position]) }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { pages[position] = it as Fragment }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        pages.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        current = obj as Fragment
        currentPosition = position
    }
}
