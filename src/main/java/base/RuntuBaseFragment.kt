package base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Fragment base of the selnotia pages: reads its arguments, inflates its view binding (the type
 * argument, through its static inflate) and shows a loading dialog.
 */
abstract class RuntuBaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
        private set
    private var loading: Dialog? = null

    abstract fun getStatName(): String

    open fun initArguments(bundle: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments(arguments)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return binding.root
    }

    fun showLoading(text: String?) {
        loading?.dismiss()
        loading = AlertDialog.Builder(requireContext()).setMessage(text).setCancelable(false).show()
    }

    fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }

    /** The owner as the given type, or null when it is not one. */
    fun <T> findOwner(owner: Any?, type: Class<T>): T? = if (type.isInstance(owner)) type.cast(owner) else null
}
