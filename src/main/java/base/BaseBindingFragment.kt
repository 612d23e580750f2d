/*
 * Gives a fragment a view binding, inflated by reflection from its generic type argument, plus a
 * one-time lazy-load hook. onCreateView inflates the binding and clears the loaded flag. The next
 * onResume then runs onLazyLoad once, so a recreated view loads again.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import cn.selnotia.app.android.arch.ArchApp
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view is the binding named by its type argument. onLazyLoad runs the first time
 * the fragment is shown.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
        private set
    private var loaded = false

    abstract fun getStatName(): String

    open fun onLazyLoad() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var type = javaClass.genericSuperclass
        // Climbs the superclass chain until it reaches the parameterised BaseBindingFragment, so a
        // subclass of a concrete fragment still finds the binding. For Sub extends Home extends
        // BaseBindingFragment<HomeBinding>, it takes one step.
        while (type !is ParameterizedType || type.rawType != BaseBindingFragment::class.java) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        @Suppress("UNCHECKED_CAST")
        val bindingClass = type.actualTypeArguments[0] as Class<VB>
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with attach
        // false, because the fragment attaches the returned root itself.
        binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        loaded = false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
    }

    /**
     * A null owner scopes the view model to this fragment; passing the activity shares one
     * instance.
     */
    fun <T : ViewModel> vm(owner: ViewModelStoreOwner?, clazz: Class<T>): T =
        ViewModelProvider(owner ?: this, ArchApp.getViewModelFactory())[clazz]
}
