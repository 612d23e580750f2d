/*
 * Hosts one Fragment chosen at runtime. start packs the fragment Class, a title and optional
 * extras into the Intent. onCreate sets the container layout, then setupFragment builds the
 * fragment by reflection, shows the title with a back button and hands it the whole extras bundle
 * as arguments. The class passed in must be a Fragment with an accessible no-argument constructor.
 */
package cn.selnotia.app.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaSimpleContainerActivityBinding
import sz.startSafe as start

/**
 * 组件间交互入口:
 *
 * @see 请查看以下方法:
 * {@link #start(Context, Class, String, Bundle)}
 * {@link #setupFragment()}
 */

class SingleFragmentActivity : SelnotiaBaseActivity() {
    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_FRAGMENT_CLAZZ = "extra_fragment_clazz"

        @JvmStatic
        fun <T : Fragment> start(context: Context, fragmentClazz: Class<T>,
                                 title: String, bundle: Bundle?) {
            val intent = Intent(context, SingleFragmentActivity::class.java)
            // Caller extras go in first, so the class and title put afterwards replace any keys
            // with the same names.
            bundle?.let {
                intent.putExtras(it)
            }
            // A Class is Serializable, so it travels as a serializable extra and setupFragment
            // reads it back with getSerializableExtra.
            intent.putExtra(EXTRA_FRAGMENT_CLAZZ, fragmentClazz)
            intent.putExtra(EXTRA_TITLE, title)
            context.start(intent)
        }
    }

    private val binding by viewBinding<SelnotiaSimpleContainerActivityBinding>()

    override fun getStatName(): String {
        return "fragment容器"
    }

    override fun trackPageView() {
        //do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupFragment, because the transaction needs
        // R.id.container to be in the view hierarchy.
        setContentView(binding.root)
        setupFragment()
    }

    //配置对应Fragment
    private fun setupFragment() {
        var title = intent.getStringExtra(EXTRA_TITLE)
        // These arguments also carry EXTRA_TITLE and EXTRA_FRAGMENT_CLAZZ next to the caller's
        // keys.
        val args = intent.extras
        val fragment: Fragment
        // A missing extra, a class that is not a Fragment, or a failed instantiation all end in
        // the same IllegalArgumentException, and the original exception is not attached.
        try {
            val clazz = intent.getSerializableExtra(EXTRA_FRAGMENT_CLAZZ) as Class<*>
            fragment = clazz.newInstance() as Fragment
        } catch (e: Exception) {
            throw IllegalArgumentException("SingleFragmentActivity must have a correct fragment class, check your extra(EXTRA_FRAGMENT_CLAZZ)")
        }
        binding.run {
            titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            titleBar.leftIcon.setOnClickListener { onBackPressed() }
            titleBar.title.text = title
        }
        fragment.arguments = args
        // commitAllowingStateLoss commits even after the activity's state has been saved, instead
        // of throwing.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
                .commitAllowingStateLoss()
    }

}
