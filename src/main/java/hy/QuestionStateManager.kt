package hy

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.ArchApp

/**
 * A panel that rises from the bottom of the screen, full width; it shares view models with its
 * activity through obtainViewModel.
 */
open class QuestionStateManager : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.selnotia__bottom_dialog)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun <T : ViewModel> obtainViewModel(activity: FragmentActivity?, clazz: Class<T>): T =
        ViewModelProvider(activity ?: requireActivity(), ArchApp.getViewModelFactory())[clazz]
}
