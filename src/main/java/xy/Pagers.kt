/*
 * Two pager adapters and two list pages built on the shared list fragment. The past-paper adapter
 * shows a label's recommended papers and its paper groups. The report adapter shows the user's
 * exam results and the ranking. Both adapters resume only the page on screen. The report pages get
 * their arguments as a bundle built from the label id, and look up their providers with those
 * arguments.
 */
package xy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.selnotia.app.android.answerresult.ExamResultActivity
import cn.selnotia.app.android.exercise.provider.ExamResultDataProvider
import cn.selnotia.app.android.exercise.provider.RankDataProvider
import cn.selnotia.app.android.model.entity.exercise.RankItem
import cn.selnotia.app.android.model.entity.exercise.SimpleExamResultData
import iz.ServiceLocator
import util.ContextUtils
import wy.PaperGroupListFragment
import wy.PaperListFragment
import wy.SimpleListFragment
import java.text.SimpleDateFormat
import java.util.Locale

/** Past papers: the recommended ones, and all of them by group. */
class PastQuestionPagerAdapter(fm: FragmentManager, private val labelId: Long, private val simulateExam: Boolean) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = 2
    /**
     * Any position other than 0 gets the second title, which matches getItem.
     */
    override fun getPageTitle(position: Int) = if (position == 0) "推荐试卷" else "全部试卷"
    override fun getItem(position: Int): Fragment =
        if (position == 0) PaperListFragment.newInstance(labelId, simulateExam) else PaperGroupListFragment.newInstance(labelId, simulateExam)
}

/** The user's exam report and the score ranking of the label. */
class ExamReportPagerAdapter(fm: FragmentManager, private val labelId: Long) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = 2
    /**
     * A new fragment is made on each call; the pager calls this only when it holds no fragment for
     * that position.
     */
    override fun getItem(position: Int): Fragment = (if (position == 0) ExamReportFragment() else RankFragment()).apply {
        arguments = ContextUtils.bundle(labelId)
    }
}

/** The user's finished exams, newest first; one opens its result. */
class ExamReportFragment : SimpleListFragment<SimpleExamResultData>() {
    override fun load() = ServiceLocator.get(ExamResultDataProvider::class.java, requireArguments()).getExamResultList(labelId, 0, null).itemList
    override fun title(item: SimpleExamResultData) = item.examName.orEmpty()
    /**
     * The score goes through the number helper and the total score is cut to an integer, so 100.0
     * shows as 100. The creation time follows, down to the minute.
     */
    override fun detail(item: SimpleExamResultData) = ContextUtils.formatNumber(item.score) + "/" + item.totalScore.toInt() + "分  " +
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(item.createTime)
    override fun onClick(view: View, item: SimpleExamResultData) = ExamResultActivity.startByUuid(view.context, labelId, item.uuid)
}

/** The best exam scores of the label; the user's own place first. */
class RankFragment : SimpleListFragment<RankItem>() {
    override fun load(): List<RankItem> {
        // The ranking is requested with "all" for both filters.
        val data = ServiceLocator.get(RankDataProvider::class.java, requireArguments()).getRankListData(labelId, "all", "all")
        // The user's own entry is built from the summary fields, with 我 as the name when none is
        // given. It is put ahead of the ranked list, so it shows even when the list is empty.
        val me = RankItem().also { it.rank = data.myRank; it.name = data.myName ?: "我"; it.score = data.myScore }
        return listOf(me) + data.itemList.orEmpty()
    }
    /**
     * A rank of 0 or below shows 暂无排名, so a user without a place still gets a row.
     */
    override fun title(item: RankItem) = (if (item.rank > 0) "第${item.rank}名  " else "暂无排名  ") + item.name.orEmpty()
    override fun detail(item: RankItem) = ContextUtils.formatNumber(item.score) + "分"
    /**
     * Rank rows do nothing when tapped.
     */
    override fun onClick(view: View, item: RankItem) {}
}
