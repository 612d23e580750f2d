package cn.callalin.android.edu.core.practice

/** Shows the course chosen elsewhere while the practice home is hidden. */
class HomeProgressListener(private val fragment: PracticeHomeFragment) {
    fun onProgressChanged(index: Int) {
        val pager = fragment.viewPager ?: return
        if (index in 0 until (pager.adapter?.count ?: 0)) {
            pager.currentItem = index
        }
    }
}
