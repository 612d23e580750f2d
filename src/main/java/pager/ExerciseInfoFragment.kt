/*
 * Shows the practice figures of one exam target and a button that opens its default action link.
 * Each resume calls load, which reads the LabelItem from the arguments and runs
 * MineDataProvider.getExerciseInfo through SimpleLoader. The result goes to model and the progress
 * to loadState. StateBinder shows loadState in stateLayout, whose refresh calls load again, and
 * the model observer fills the views in bind. Create the fragment with newInstance, since load
 * needs the label argument.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.main.model.UserExerciseModel
import cn.selnotia.app.android.main.provider.MineDataProvider
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.solvotra.android.edu.databinding.SelnotiaMyExerciseInfoFragmentBinding
import iz.ServiceLocator
import livedata.PlayResultState
import q1.WebLauncher
import state.StateBinder

/**
 * The practice figures of one exam target (MineDataProvider), and the button that goes on
 * practising it.
 */
class ExerciseInfoFragment : Fragment() {
    private lateinit var binding: SelnotiaMyExerciseInfoFragmentBinding
    /**
     * Held by the fragment rather than by its view, so a recreated view is filled at once with the
     * last loaded figures when it observes again.
     */
    private val model = MutableLiveData<UserExerciseModel>()
    private val loadState = MutableLiveData<PlayResultState>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelnotiaMyExerciseInfoFragmentBinding.inflate(inflater, container, false)
        // The binding has a field named root (an inner layout); its top view is getRoot().
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StateBinder.bind(loadState, viewLifecycleOwner, binding.stateLayout)
        binding.stateLayout.setOnRefreshListener { load() }
        model.observe(viewLifecycleOwner) { bind(it) }
    }

    // The mine pager resumes only the page it shows, so each showing loads the figures again.
    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        // Fails when the fragment was not made by newInstance, because there are then no arguments
        // or no label.
        val label = requireArguments().getSerializable(KEY_LABEL) as LabelItem
        SimpleLoader<UserExerciseModel>()
            .loadTask { ServiceLocator.get(MineDataProvider::class.java).getExerciseInfo(label) }
            .loadInto(model, loadState)
    }

    private fun bind(info: UserExerciseModel) {
        with(binding) {
            tvInfo1.text = info.doneCount
            tvInfo2.text = info.bottomText1
            tvLabel2.text = info.bottomTitle1
            tvInfo3.text = info.examCount
            tvInfo4.text = info.bottomText2
            tvLabel4.text = info.bottomTitle2
            tvContinueDesc.text = info.title
            // The listener is replaced on each bind, so the button opens the link of the latest
            // figures.
            tvContinue.setOnClickListener { WebLauncher.open(info.defaultActionUrl) }
        }
    }

    companion object {
        private const val KEY_LABEL = "label"

        fun newInstance(label: LabelItem) = ExerciseInfoFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_LABEL, label) }
        }
    }
}
