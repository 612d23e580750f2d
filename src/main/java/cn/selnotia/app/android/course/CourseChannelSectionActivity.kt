/*
 * CourseChannelSectionActivity opens a screen that hosts ChannelSectionFragment under a titled
 * bar. The start method puts the section id, the label id and the title into the intent.
 * parseIntent reads the title back out, and onCreate shows it in the title bar with a back button,
 * then places a new fragment in the container.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaSimpleContainerActivityBinding
import courses.ChannelSectionFragment
import sz.startSafe

class CourseChannelSectionActivity : SelnotiaBaseActivity() {

    companion object {
        /**
         * These two keys are public, while the title key is private to this class.
         */
        const val EXTRA_SECTION_ID = "section_id"
        const val EXTRA_LABEL_ID = "label_id"
        private const val EXTRA_SECTION_TITLE = "section_title"

        @JvmStatic
        fun start(
            context: Context,
            sectionId: Long? = null,
            labelId: Long? = null,
            title: String
        ) {
            context.startSafe(
                Intent(
                    context,
                    CourseChannelSectionActivity::class.java
                )
                    .putExtra(EXTRA_SECTION_ID, sectionId)
                    .putExtra(EXTRA_LABEL_ID, labelId)
                    .putExtra(EXTRA_SECTION_TITLE, title)
            )
        }
    }

    /**
     * The binding is lazy and is inflated the first time it is read, which happens at
     * setContentView.
     */
    private val binding by viewBinding<SelnotiaSimpleContainerActivityBinding>()
    private lateinit var title: String

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        // The title is a lateinit property, and onCreate reads it, so it relies on parseIntent
        // having already run.
        title = intent.getStringExtra(EXTRA_SECTION_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleBar.run {
            leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            leftIcon.setOnClickListener { onBackPressed() }
            // Inside run, the bare name title means the title bar's own view, so the activity's
            // title string needs the qualified this.
            title.text = this@CourseChannelSectionActivity.title
        }

        // The fragment is replaced on every onCreate, including a recreation, and it gets no
        // arguments here.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                ChannelSectionFragment()
            )
            .commit()
    }

    override fun getStatName(): String {
        return "栏目列表页"
    }
}
