/*
 * Keeps one pager page per exam label from the saved label config, and keeps the pager on the
 * selected label. Pages are rebuilt only when the label ids change. Moving to another page saves
 * that label as the selected one, posts an event, and asks the activity-scoped view model to
 * select it on the server. A PrepareExamChangedEvent reloads the labels from the saved config, and
 * a bar is shown while the network is down.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.callalin.android.core.utils.NetworkUtils
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.utils.NetworkChangeReceiver
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import cn.selnotia.app.android.widget.SelnotiaNavigator
import cn.solvotra.android.edu.databinding.SelnotiaPracticeFragmentBinding
import common.ObservableEvent
import label.LabelListHelper

/**
 * The home tab: one practice page for each of the user's exam targets, on the current one. Moving
 * to another page makes it the current target, as a pick in the title popup does.
 */
class PracticeFragment : Fragment() {
    private lateinit var binding: SelnotiaPracticeFragmentBinding
    /**
     * Mirrors config.labels in order. The adapter reads it directly, so it is changed only right
     * before notifyDataSetChanged.
     */
    private val labels = mutableListOf<LabelItem>()

    private inner class Adapter : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = labels.size
        override fun getPageTitle(position: Int): CharSequence = labels[position].name
        override fun getItem(position: Int): Fragment = PracticeSubFragment.newInstance(labels[position].labelId)
        // Every page is recreated on a change, so after a rebuild no page keeps another label's
        // content.
        override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelnotiaPracticeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pager.adapter = Adapter()
        SelnotiaNavigator(view.context).apply { isAdjustMode = false }.bindPager(binding.tab, binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // This also fires when showLabels moves the pager. In that case selectLabel
                // returns early, because the saved config already names that label.
                selectLabel(labels[position].labelId)
            }
        })
        LiveBus.getLiveData(PrepareExamChangedEvent::class.java).observe(viewLifecycleOwner) { showLabels() }
        // Follows each connectivity change while the view exists.
        NetworkChangeReceiver.connected.observe(viewLifecycleOwner) { showNetworkTips(it) }
        showLabels()
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the bar matches the current connection even if no new
        // connectivity value has arrived.
        showNetworkTips(NetworkUtils.isNetworkConnected())
    }

    private fun showNetworkTips(connected: Boolean) {
        binding.noNetworkTipsLayout.visibility = if (connected) View.GONE else View.VISIBLE
    }

    private fun showLabels() {
        // With no saved config, or a config without labels, the current pages stay as they are.
        val config = LabelListHelper.loadConfig() ?: return
        val list = config.labels ?: return
        // Only the ids are compared. The same ids in the same order, with new names, keep the old
        // pages and titles; a change in ids or in their order rebuilds.
        if (list.map { it.labelId } != labels.map { it.labelId }) {
            labels.clear()
            labels.addAll(list)
            binding.pager.adapter?.notifyDataSetChanged()
        }
        val index = labels.indexOfFirst { it.labelId == config.selectedLabelId }
        // The move is skipped when the pager is already on that page, so no needless page-change
        // callback fires.
        if (index >= 0 && index != binding.pager.currentItem) {
            binding.pager.setCurrentItem(index, false)
        }
        // The tab strip is hidden when there is only one label.
        binding.tab.visibility = if (labels.size > 1) View.VISIBLE else View.GONE
    }

    private fun selectLabel(labelId: Long) {
        val config = LabelListHelper.loadConfig() ?: return
        // Picking the label that is already selected does nothing: there is no save, no event and
        // no server call.
        if (config.selectedLabelId == labelId) return
        config.selectedLabelId = labelId
        LabelListHelper.saveConfig(config)
        LiveBus.post(ObservableEvent())
        // The view model is fetched with the activity as owner, so it is the same instance that
        // the activity and its other fragments use.
        ViewModelProvider(requireActivity()).get(MainPrepareExamViewModel::class.java).selectLabel(labelId.toString())
    }
}
