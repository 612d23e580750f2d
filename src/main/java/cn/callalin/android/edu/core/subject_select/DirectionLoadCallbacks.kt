/*
 * Supplies the page-loader callbacks for EduSelectDirectionActivity. CourseLoadCallback fetches
 * every education phase from MineApi in a single request. The other three move the screen between
 * states through the same pair of controls, the content visibility and stateLayout. A page event
 * hides the content and shows loading; loaded data is stored in courseList, the content is shown
 * and stateLayout hidden; an error hides the content and shows the error state.
 */
package cn.callalin.android.edu.core.subject_select

import android.view.View
import cn.callalin.android.edu.core.loader.simple.LoadType
import cn.callalin.android.edu.core.loader.simple.PageErrorCallback
import cn.callalin.android.edu.core.loader.simple.PageEvent
import cn.callalin.android.edu.core.loader.simple.PageEventCallback
import cn.callalin.android.edu.core.loader.simple.PageLoadCallback
import cn.callalin.android.edu.core.loader.simple.PageLoadResult
import cn.callalin.android.edu.core.loader.simple.PageSource
import cn.callalin.android.edu.core.mine.api.MineApi
import cn.callalin.android.edu.core.mine.data.EducationPhaseJsonData
import kotlinx.android.synthetic.main.edu__activity_common_select_direction.*

/** Reads the directions from the server, all in one page. */
internal class CourseLoadCallback(private val activity: EduSelectDirectionActivity) : PageSource {
    // The page number is not sent: the whole phase list comes back from one getEducationPhaseList
    // call.
    override fun load(loadType: LoadType, page: Int) = PageLoadResult(loadType, MineApi().getEducationPhaseList(), false)
}

internal class SubjectLoadCallback(private val activity: EduSelectDirectionActivity) : PageEventCallback {
    override fun onPageEvent(data: PageEvent) {
        EduSelectDirectionActivity.setContentVisibility(activity, false)
        activity.stateLayout.visibility = View.VISIBLE
        activity.stateLayout.showLoading()
    }
}

internal class PhaseLoadCallback(private val activity: EduSelectDirectionActivity) : PageLoadCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onDataLoaded(data: PageLoadResult) {
        // The cast is unchecked, so items must hold EducationPhaseJsonData or a later read of
        // courseList fails. It is stored before render so render reads the new list.
        activity.courseList = data.items as List<EducationPhaseJsonData>
        EduSelectDirectionActivity.setContentVisibility(activity, true)
        activity.stateLayout.showContent()
        activity.stateLayout.visibility = View.GONE
        // Runs last, after the content is visible and stateLayout is gone.
        EduSelectDirectionActivity.render(activity)
    }
}

internal class ExtraLoadCallback(private val activity: EduSelectDirectionActivity) : PageErrorCallback {
    override fun onLoadError(e: Exception) {
        EduSelectDirectionActivity.setContentVisibility(activity, false)
        activity.stateLayout.visibility = View.VISIBLE
        activity.stateLayout.showError()
    }
}
