/*
 * Builds one exam label's practice page. A view model keyed by the label id loads the user's
 * summary, the label's course channel and its book list, and each LiveData fills its own section.
 * The summary reloads on new exercise-count or exam-submit events. A second view model compares
 * the local question bank version with the server's and shows a notice when this label has an
 * update. Tapping the notice deletes the local database file and runs the check again off the main
 * thread. The share buttons send one fixed share through the share manager.
 */
package home

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.utils.HandlerUtils
import cn.callalin.android.share.refactor.ShareChannel
import cn.callalin.android.share.refactor.ShareManager
import cn.selnotia.app.android.course.CourseChannelSectionActivity
import cn.selnotia.app.android.course.CourseDetailActivity
import cn.selnotia.app.android.databinding.SelnotiaLayoutVipActionBinding
import cn.selnotia.app.android.databinding.SelnotiaMainFragmentShareLayoutBinding
import cn.selnotia.app.android.databinding.SelnotiaTikuUpdateLayoutBinding
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.ebook.EBookCheckActivity
import cn.selnotia.app.android.ebook.EBookHomeActivity
import cn.selnotia.app.android.exercise.ExamReportAndRankActivity
import cn.selnotia.app.android.exercise.SimulateExamActivity
import cn.selnotia.app.android.exercise.SpecialExerciseActivity
import cn.selnotia.app.android.main.model.UserExerciseSummary
import cn.selnotia.app.android.main.viewmodel.PracticeSubViewModel
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel
import cn.selnotia.app.android.model.entity.study.CourseChannelDetailEntity
import cn.selnotia.app.android.model.entity.study.CourseSubjectEntity
import cn.selnotia.app.android.model.entity.study.EBook
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.ExamSubmitChangedEvent
import cn.selnotia.app.android.utils.eventbus.event.ExerciseCountChangedEvent
import cn.selnotia.app.android.vip.VipQuestionActivity
import cn.selnotia.app.android.vip.VipSubjectActivity
import cn.selnotia.app.android.widget.MainSquareView
import cn.solvotra.android.edu.PastQuestionWrapperActivity
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.databinding.SelnotiaHomeCourseItemBinding
import cn.solvotra.android.edu.databinding.SelnotiaHomeEbookItemBinding
import cn.solvotra.android.edu.databinding.SelnotiaPracticeSubFragmentBinding
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import image.ImageLoader
import me.drakeet.multitype.Items
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import q1.WebLauncher
import support.DefaultShareListener

/**
 * One exam target's practice page: practice and exam entrances with the user's progress, the VIP
 * entrances, the target's course section and e-books, and sharing the app; a notice when the server
 * holds a newer question bank than the device, which a tap fetches.
 */
class PracticeSubFragment : Fragment() {
    private lateinit var binding: SelnotiaPracticeSubFragmentBinding
    private lateinit var viewModel: PracticeSubViewModel
    private lateinit var tikuUpdateViewModel: TikuUpdateViewModel
    /**
     * Lazy, so the arguments are read only when the id is first needed. A fragment created without
     * arguments makes requireArguments throw at that point.
     */
    private val labelId: Long by lazy { requireArguments().getLong(KEY_LABEL_ID) }

    /**
     * The factory is needed because PracticeSubViewModel takes the label id. It builds that type
     * whatever class is asked for, so it fits only the get call below.
     */
    class Factory(private val app: Application, private val labelId: Long) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PracticeSubViewModel(app, labelId) as T
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelnotiaPracticeSubFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so each label page has its own view model, which survives the
        // page's view being rebuilt.
        viewModel = ViewModelProvider(this, Factory(requireActivity().application, labelId)).get(PracticeSubViewModel::class.java)
        // An empty summary is drawn first, so the entrances and their click handlers are in place
        // before the real data arrives.
        showSummary(UserExerciseSummary())
        initVipActions()
        initShare()
        viewModel.summaryData.observe(viewLifecycleOwner) { showSummary(it) }
        viewModel.courseChannelData.observe(viewLifecycleOwner) { showCourseChannel(it) }
        viewModel.bookListData.observe(viewLifecycleOwner) { showBooks(it) }
        // Also scoped to this fragment, so each label page keeps its own update list.
        tikuUpdateViewModel = ViewModelProvider(this).get(TikuUpdateViewModel::class.java)
        initTikuUpdate()
        LiveBus.getLiveData(ExerciseCountChangedEvent::class.java).observeNotSticky(viewLifecycleOwner) { viewModel.loadSummary() }
        LiveBus.getLiveData(ExamSubmitChangedEvent::class.java).observeNotSticky(viewLifecycleOwner) { viewModel.loadSummary() }
        // The summary, course channel and book list are each requested once per view creation, and
        // the two events above reload only the summary.
        viewModel.loadSummary()
        viewModel.getCourseChannel(labelId)
        viewModel.getBookList(labelId)
    }

    /**
     * answerType selects the mode. This page passes 0 for ordered practice and 1 for random
     * practice.
     */
    private fun answerUrl(answerType: Int) = "https://quiz-app.example/answer?labelId=$labelId&answerType=$answerType"

    private fun showSummary(summary: UserExerciseSummary) {
        val context = requireContext()
        val total = summary.totalQuestionCount
        // Progress is a whole percentage. For 37 done of 120, 37*100/120 = 30 by integer division;
        // a total of 0 gives 0 rather than dividing by zero.
        binding.practiceLayout.populate(
            if (total > 0) summary.finishedQuestionCount * 100 / total else 0,
            "顺序练习",
            "已做 ${summary.finishedQuestionCount}/$total 题",
            View.OnClickListener { WebLauncher.open(answerUrl(0)) },
            listOf(
                MainSquareView.MainItem(R.drawable.selnotia__ic_suijilianxi, "随机练习", View.OnClickListener { WebLauncher.open(answerUrl(1)) }),
                MainSquareView.MainItem(R.drawable.selnotia__ic_yicuoti, "专项练习", View.OnClickListener { SpecialExerciseActivity.start(context, labelId) }),
                MainSquareView.MainItem(R.drawable.selnotia__ic_sequence_practice, "真题演练", View.OnClickListener {
                    PastQuestionWrapperActivity.launch(context, labelId, false, PastQuestionWrapperActivity.contentTypePractice)
                }),
                MainSquareView.MainItem(R.drawable.selnotia__ic_weizuoti, "强化练习", View.OnClickListener {
                    VipQuestionActivity.start(context, VipQuestionActivity.SOURCE_TYPE__STRENGTHEN)
                })
            )
        )
        // The score is truncated to an int. The ring clamps it to 0..100, while the text shows it
        // unclamped, so 105.6 fills the ring to 100 and reads 105.
        val score = summary.latestExamScore.toInt()
        binding.examLayout.populate(
            score.coerceIn(0, 100),
            "模拟考试",
            if (summary.latestExamFinishTime > 0) "最近成绩 $score 分" else "还没有参加过模考",
            View.OnClickListener { SimulateExamActivity.start(context, labelId) },
            listOf(
                MainSquareView.MainItem(R.drawable.selnotia__ic_danxuanti, "真题模考", View.OnClickListener {
                    PastQuestionWrapperActivity.launch(context, labelId, true, PastQuestionWrapperActivity.contentTypeExam)
                }),
                MainSquareView.MainItem(R.drawable.selnotia__ic_yizuoti, "考试报告", View.OnClickListener { ExamReportAndRankActivity.start(context, labelId) })
            )
        )
    }

    private fun initVipActions() {
        // Binds the included VIP layout by its root view. The three items open one question-bank
        // screen and two subject screens of different types.
        val vip = SelnotiaLayoutVipActionBinding.bind(binding.vipActionLayout)
        val context = requireContext()
        vip.layoutVipItem1.tvTitle.text = "会员题库"
        vip.layoutVipItem1.tvSubTitle.text = "精选好题"
        vip.layoutVipItem1.root.setOnClickListener { VipQuestionActivity.start(context, VipQuestionActivity.SOURCE_TYPE__QUESTION_BANK) }
        vip.layoutVipItem2.tvTitle.text = "会员课程"
        vip.layoutVipItem2.tvSubTitle.text = "名师精讲"
        vip.layoutVipItem2.root.setOnClickListener { VipSubjectActivity.start(context, VipSubjectActivity.TYPE_COURSE) }
        vip.layoutVipItem3.tvTitle.text = "会员书籍"
        vip.layoutVipItem3.tvSubTitle.text = "备考资料"
        vip.layoutVipItem3.root.setOnClickListener { VipSubjectActivity.start(context, VipSubjectActivity.TYPE_BOOK) }
    }

    private fun initTikuUpdate() {
        val notice = SelnotiaTikuUpdateLayoutBinding.bind(binding.tikuUpdateLayout)
        notice.tvTikuUpdateNotice.text = "题库有更新，点击更新"
        // The notice is shown only while the server's update list contains this page's label id.
        tikuUpdateViewModel.updateList.observe(viewLifecycleOwner) { list ->
            notice.root.visibility = if (list.any { it.labelId == labelId }) View.VISIBLE else View.GONE
        }
        notice.root.setOnClickListener {
            // The notice is hidden before the work starts, so it cannot be tapped again while the
            // worker is running.
            it.visibility = View.GONE
            // the device's bank goes; opening it again fetches the newest one
            ThreadPool.execute {
                // The file deletion and the check after it run one after another on the same
                // worker thread, off the main thread.
                CallalinConfig.getContext().getDatabasePath("tiku_$labelId.db").delete()
                checkTikuUpdate()
            }
        }
        // The first check runs when the page is set up. Its result reaches the view model through
        // the main-thread post inside checkTikuUpdate.
        ThreadPool.execute { checkTikuUpdate() }
    }

    /** On a worker thread: the device's bank version (the bank's "version" config), checked against the server's. */
    private fun checkTikuUpdate() {
        // A missing version, or one that is not a number, is sent as 0.
        val version = LocalQuestionDao.queryConfigValue(labelId, "version")?.toLongOrNull() ?: 0
        // The check is posted to the main thread and dropped if the view is gone by then, since
        // the worker may finish after the page is destroyed.
        HandlerUtils.post { if (view != null) tikuUpdateViewModel.checkUpdate(mapOf(labelId to version)) }
    }

    private fun initShare() {
        val share = SelnotiaMainFragmentShareLayoutBinding.bind(binding.shareLayout).shareChannelLayout
        // One Params object is shared by all four buttons. Each tap sets its own channel just
        // before sharing, so a share always uses the last tapped channel.
        val params = ShareManager.Params("selnotia-common")
        val callback = DefaultShareListener()
        mapOf(
            share.selnotiaShareWeixin to ShareChannel.WEIXIN,
            share.selnotiaShareMoment to ShareChannel.WEIXIN_MOMENT,
            share.selnotiaShareQq to ShareChannel.QQ,
            share.selnotiaShareQzone to ShareChannel.QQ_ZONE
        ).forEach { (view, channel) ->
            view.setOnClickListener {
                params.setShareChannel(channel)
                ShareManager.getInstance().share(params, callback)
            }
        }
    }

    private fun showCourseChannel(channel: CourseChannelDetailEntity?) {
        // Only course-type subjects are kept. A null channel, or one with no courses, hides the
        // whole section.
        val courses = channel?.subjects.orEmpty().mapNotNull { it.detailData as? CourseSubjectEntity }
        val section = binding.lectureRoomLayout
        section.root.visibility = if (courses.isEmpty()) View.GONE else View.VISIBLE
        if (courses.isEmpty()) return
        // channel cannot be null here, because a null channel gives an empty course list and the
        // method has already returned. hiddenName blanks the title but keeps the "更多" action.
        section.titleView.setTitleText(if (channel!!.hiddenName) "" else channel.name)
        section.titleView.setActionVisible(channel.showMore)
        section.titleView.setActionText("更多")
        section.titleView.setActionClickListener {
            // Unlike the channel tab's title click, this passes the page's label id along with the
            // section.
            CourseChannelSectionActivity.start(it.context, channel.sectionId, labelId, channel.name)
        }
        showList(section.recycleView, courses, CourseBinder())
    }

    private fun showBooks(books: List<EBook>?) {
        val section = binding.ebookLayout
        // A null or empty book list hides the e-book section.
        section.root.visibility = if (books.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (books.isNullOrEmpty()) return
        section.titleView.setTitleText("电子书")
        section.titleView.setActionVisible(true)
        section.titleView.setActionText("更多")
        section.titleView.setActionClickListener { EBookHomeActivity.launch(it.context, labelId) }
        showList(section.recycleView, books, BookBinder())
    }

    /**
     * data must not be empty, because the binder is registered for the runtime class of data[0];
     * both callers return early on an empty list. A new adapter and layout manager are created on
     * every call, so a reload replaces the whole row.
     */
    private fun <T : Any> showList(list: RecyclerView, data: List<T>, binder: ItemViewBinder<T, *>) {
        val adapter = MultiTypeAdapter(Items(data))
        adapter.register(data[0].javaClass, binder)
        // Items are laid out in a horizontal row.
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    class CourseBinder : ItemViewBinder<CourseSubjectEntity, CourseBinder.Holder>() {
        class Holder(val binding: SelnotiaHomeCourseItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaHomeCourseItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: CourseSubjectEntity) {
            holder.binding.tvCount.text = "${item.buyCount}人已学"
            ImageLoader.displayImage(holder.binding.ivCourseBg, item.cover?.url, 0, 0, null, 0)
            /**
             * Opens the course detail by goodsId, the same target as a course row in the channel
             * tab.
             */
            holder.itemView.setOnClickListener { CourseDetailActivity.start(it.context, item.goodsId) }
        }
    }

    class BookBinder : ItemViewBinder<EBook, BookBinder.Holder>() {
        class Holder(val binding: SelnotiaHomeEbookItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaHomeEbookItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: EBook) {
            holder.binding.name.text = item.name
            ImageLoader.displayImage(holder.binding.cover, item.cover?.url, 0, 0, null, 0)
            /**
             * Opens the book by its ebookId.
             */
            holder.itemView.setOnClickListener { EBookCheckActivity.start(it.context, item.ebookId) }
        }
    }

    companion object {
        private const val KEY_LABEL_ID = "label_id"

        /**
         * The label id goes into the arguments, where the lazy labelId reads it back, including
         * after the system recreates the fragment.
         */
        fun newInstance(labelId: Long) = PracticeSubFragment().apply {
            arguments = Bundle().apply { putLong(KEY_LABEL_ID, labelId) }
        }
    }
}
