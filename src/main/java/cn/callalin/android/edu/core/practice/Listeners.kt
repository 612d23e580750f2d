/*
 * Listeners the practice home wires to its views and events. Most of them end in
 * PracticeHomeFragment.loadData. The subject, login and logout listeners call it only while the
 * fragment still has a view, since those events can come when it has none. The page-change
 * listener records the shown course in PracticeProgress and sets the colour data to its own
 * current value again, so its observers are notified anew.
 */
package cn.callalin.android.edu.core.practice

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import account.SimpleAccountChangeListener
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.edu.core.callback.ResultCallback
import cn.callalin.android.edu.core.practice.viewmodel.HomeColorViewModel
import cn.callalin.android.edu.core.subject_select.EduSelectDirectionActivity
import cn.callalin.android.edu.lib.R

/** Opens the direction choice. */
class DirectionClickListener(private val fragment: PracticeHomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, EduSelectDirectionActivity::class.java))
    }
}

/** Retry from the error views. */
class RefreshListener(private val fragment: PracticeHomeFragment) : StateLayout.OnRefreshListener {
    override fun onRefresh() {
        // The loading state shown here is the one FinishLoadCallback hides once the load ends.
        fragment.view?.findViewById<StateLayout>(R.id.stateLayout)?.showLoading()
        fragment.loadData()
    }
}

/** A newly saved subject brings its courses. */
class SubjectSelectedCallback(private val fragment: PracticeHomeFragment) : ResultCallback<Any> {
    override fun onCallback(data: Any) {
        if (fragment.view != null) fragment.loadData()
    }
}

class LoginStateListener(private val fragment: PracticeHomeFragment) : SimpleAccountChangeListener() {
    override fun onLogin(user: AuthUser) {
        if (fragment.view != null) fragment.loadData()
    }

    override fun onLogout(user: AuthUser) {
        if (fragment.view != null) fragment.loadData()
    }
}

/** The course shown becomes the one practised; the header takes its colour. */
class HomePageChangeListener(private val fragment: PracticeHomeFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // A position past the list, a missing list or a course without an id stores 0.
        PracticeProgress.currentSubNodeId = fragment.courseList?.getOrNull(position)?.id ?: 0
        PracticeProgress.currentIndex = position
        val colorData = fragment.activity?.let { ViewModelProvider(it).get(HomeColorViewModel::class.java).colorData }
        // Setting the same value again still notifies the LiveData observers. Page callbacks come
        // on the main thread, which setValue requires.
        colorData?.value?.let { colorData.value = it }
    }
}
