/*
 * Shows one pager page per course channel of the selected exam label. load fills channelData and
 * loadState; the channelData observer copies the list into channels, which the pager adapter
 * reads, and rebuilds the pages. A channel id from a CourseChannelEvent waits in pendingChannelId
 * until a loaded channel matches it, so the event may come before or after the load. The list
 * reloads on refresh from the state layout and on each new PrepareExamChangedEvent.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import api.CourseHomeApi
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.databinding.SelnotiaCourseHomeFragmentBinding
import cn.selnotia.app.android.model.entity.study.CourseChannelEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import cn.selnotia.app.android.widget.SelnotiaNavigator
import event.CourseChannelEvent
import label.LabelListHelper
import livedata.PlayResultState
import state.StateBinder

/**
 * The course tab: one page for each course channel of the current exam target. A
 * CourseChannelEvent (MainActivity's course_channel extra) moves to that channel.
 */
class CourseHomeFragment : Fragment() {
    private lateinit var binding: SelnotiaCourseHomeFragmentBinding
    /**
     * The adapter reads this list directly, so it is changed only right before
     * notifyDataSetChanged.
     */
    private val channels = mutableListOf<CourseChannelEntity>()
    private val channelData = MutableLiveData<List<CourseChannelEntity>>()
    private val loadState = MutableLiveData<PlayResultState>()
    /**
     * A value of 0 means no move is waiting. It is reset once matched, so a later reload does not
     * jump back to that channel.
     */
    private var pendingChannelId = 0L

    private inner class Adapter : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = channels.size
        override fun getPageTitle(position: Int): CharSequence = channels[position].name
        override fun getItem(position: Int): Fragment = CourseChannelFragment.newInstance(channels[position].channelId)
        /**
         * POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so pages of a
         * previous channel list are not kept.
         */
        override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelnotiaCourseHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewpager.adapter = Adapter()
        SelnotiaNavigator(view.context).apply { isAdjustMode = false }.bindPager(binding.tab, binding.viewpager)
        // The loading, empty and error views follow loadState, which load fills together with
        // channelData.
        StateBinder.bind(loadState, viewLifecycleOwner, binding.stateLayout)
        binding.stateLayout.setOnRefreshListener { load() }
        channelData.observe(viewLifecycleOwner) {
            channels.clear()
            channels.addAll(it)
            binding.viewpager.adapter?.notifyDataSetChanged()
            showPendingChannel()
        }
        // Plain observe also delivers the last event posted before this view existed, so a channel
        // asked for earlier is still shown. The exam-change listener below uses observeNotSticky
        // and reacts only to new posts.
        LiveBus.getLiveData(CourseChannelEvent::class.java).observe(viewLifecycleOwner) {
            pendingChannelId = it.channelId
            showPendingChannel()
        }
        LiveBus.getLiveData(PrepareExamChangedEvent::class.java).observeNotSticky(viewLifecycleOwner) { load() }
        load()
    }

    private fun load() {
        // If no label config is saved, label id 0 is sent.
        val labelId = LabelListHelper.loadConfig()?.selectedLabelId ?: 0L
        SimpleLoader<List<CourseChannelEntity>>()
            .loadTask { CourseHomeApi().getChannels(labelId) }
            .loadInto(channelData, loadState)
    }

    private fun showPendingChannel() {
        // If the channel is not in the list, nothing happens and the id keeps waiting for the next
        // load.
        val index = channels.indexOfFirst { it.channelId == pendingChannelId }
        if (index >= 0) {
            binding.viewpager.setCurrentItem(index, false)
            pendingChannelId = 0
        }
    }
}
