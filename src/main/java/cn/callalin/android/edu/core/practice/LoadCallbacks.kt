/*
 * Splits a PracticeDataLoader result across four callbacks of the practice home: the course tabs,
 * the colour model, the error view and the end of a retry. Each one first looks up the fragment's
 * view or activity and returns if it is gone, since results are posted to the main thread after
 * the read. With the cache on, the first two can run twice for one reload, once with the cached
 * data and once with the fresh data.
 */
package cn.callalin.android.edu.core.practice

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.edu.core.loader.simple.PracticeDataLoader
import cn.callalin.android.edu.core.practice.model.HomeBgColorDataModel
import cn.callalin.android.edu.core.practice.viewmodel.HomeColorViewModel
import cn.callalin.android.edu.lib.R

/** Shows the subject's courses as tabs, or the empty view when no subject was chosen. */
class CourseLoadCallback(private val fragment: PracticeHomeFragment) : PracticeDataLoader.Callback {
    override fun onLoaded(data: PracticeDataLoader.PracticeData) {
        val stateLayout = fragment.view?.findViewById<StateLayout>(R.id.stateLayout) ?: return
        // No subject and a subject with no courses both count as empty.
        val courses = data.subject?.courseList.orEmpty()
        fragment.directionText.text = data.subject?.subjectName
        fragment.courseList = courses
        val content = if (courses.isEmpty()) View.GONE else View.VISIBLE
        fragment.viewPager?.visibility = content
        fragment.indicator.visibility = content
        if (courses.isEmpty()) {
            stateLayout.visibility = View.VISIBLE
            stateLayout.showEmpty()
            return
        }
        stateLayout.visibility = View.GONE
        // The list is non-empty here, so the saved index is clamped into 0 to size minus 1. For
        // example, 5 with 3 courses becomes 2.
        fragment.setupViewPager(PracticeProgress.currentIndex.coerceIn(0, courses.size - 1))
    }
}

/** Each course page starts in its own colour. */
class ColorLoadCallback(private val fragment: PracticeHomeFragment) : PracticeDataLoader.Callback {
    override fun onLoaded(data: PracticeDataLoader.PracticeData) {
        val owner = fragment.activity ?: return
        // The list is replaced, not merged, so a reload with fewer courses drops the old colours.
        fragment.colorList.clear()
        fragment.colorList.addAll(data.colors)
        val model = HomeBgColorDataModel()
        // Keys are course indexes, matching each course's pager position.
        data.colors.forEachIndexed { index, color -> model.fragmentStateMap[index] = color }
        ViewModelProvider(owner).get(HomeColorViewModel::class.java).colorData.value = model
    }
}

/**
 * On a failed read it hides the course pager and indicator and shows the error view.
 */
class ErrorLoadCallback(private val fragment: PracticeHomeFragment) : PracticeDataLoader.Callback {
    override fun onError(e: Exception) {
        val stateLayout = fragment.view?.findViewById<StateLayout>(R.id.stateLayout) ?: return
        fragment.viewPager?.visibility = View.GONE
        fragment.indicator.visibility = View.GONE
        stateLayout.visibility = View.VISIBLE
        stateLayout.showError()
    }
}

/** A retry's loading view goes once the load ends. */
class FinishLoadCallback(private val fragment: PracticeHomeFragment) : PracticeDataLoader.Callback {
    override fun onFinish() {
        val stateLayout = fragment.view?.findViewById<StateLayout>(R.id.stateLayout) ?: return
        // Only a loading state is cleared. An empty or error view set earlier in the same load
        // stays, because onLoaded and onError are posted before onFinish.
        if (stateLayout.state == StateLayout.STATE_LOADING) {
            stateLayout.visibility = View.GONE
            stateLayout.showContent()
        }
    }
}
