/*
 * A Kotlin Lazy for use with by. The first read calls the binding class's static
 * inflate(LayoutInflater) through reflection, and later reads return the cached result.
 */
package sz

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding class's layout the first time it is read.
 */
class ViewBindingDelegate<VB : ViewBinding>(
    private val bindingClass: Class<VB>,
    private val inflaterProvider: InflaterProvider,
) : Lazy<VB> {

    fun interface InflaterProvider {
        fun get(): LayoutInflater
    }

    private var binding: VB? = null

    override val value: VB
        get() = binding ?: bindingClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflaterProvider.get()).let { bindingClass.cast(it)!! }.also { binding = it }

    override fun isInitialized(): Boolean = binding != null
}
