/*
 * Opens a screen titled with a course group's name and shows CourseListFragment for that group's
 * id in its container. parseIntent reads the title and id from the extras, and onCreate sets up
 * the back button and title bar and places the fragment. start builds the intent, and @JvmStatic
 * lets Java call it as a static method.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaSimpleContainerActivityBinding
import courselist.CourseListFragment
import sz.ContextUtils.startActivity

class CourseGroupActivity : SelnotiaBaseActivity() {

    private val binding by viewBinding<SelnotiaSimpleContainerActivityBinding>()

    private lateinit var title: String
    private var groupId: Long = 0

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        title = intent.getStringExtra(EXTRA_GROUP_TITLE)
        // A missing id extra defaults to 0.
        groupId = intent.getLongExtra(EXTRA_GROUP_ID, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.apply {
            leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            leftIcon.setOnClickListener { onBackPressed() }
            // Inside apply, a bare title would mean the title bar's own view, so the activity's
            // string needs the qualified this.
            this.title.text = this@CourseGroupActivity.title
        }

        // Replaces whatever is in the container with a new list fragment for the group id on each
        // call to onCreate.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CourseListFragment.newInstance(groupId))
            .commit()
    }

    override fun getStatName(): String {
        return "课程组页面"
    }

    companion object {
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_GROUP_TITLE = "group_title"

        @JvmStatic
        fun start(context: Context, groupId: Long, title: String) {
            val intent = Intent(context, CourseGroupActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_GROUP_TITLE, title)
            }
            startActivity(context, intent)
        }
    }
}
