/*
 * Hosts the practice home in a frame container built in code, and for a logged-in account starts a
 * background question sync each time the activity is created. launch starts the activity with
 * CLEAR_TOP, so activities above an existing instance in the task are closed.
 */
package cn.callalin.android.edu.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import cn.callalin.android.account.AccountManager
import cn.callalin.android.core.config.CallalinActivity
import cn.callalin.android.edu.lib.R
import cn.callalin.android.edu.core.practice.PracticeHomeFragment
import cn.callalin.android.edu.core.question.sync.QuestionSync
import cn.callalin.android.edu.core.util.TaskExecutor
import java.util.concurrent.Callable

/**
 * The engine's home: the practice page. A logged-in user's codes are synced on start.
 */
class MainActivity : CallalinActivity() {
    override fun getStatName() = "练习"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container id must stay fixed so the fragment manager can put a restored fragment
        // back into it after recreation.
        val container = FrameLayout(this).apply { id = R.id.edu__main_container }
        setContentView(container)
        // The fragment is added only on a first creation, because after recreation the fragment
        // manager restores it itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, PracticeHomeFragment()).commit()
        }
        if (AccountManager.getInstance().isLogin) {
            // The sync runs on the executor's thread and its result is dropped. Because
            // savedInstanceState is not checked here, the sync also runs again after a rotation.
            TaskExecutor.getInstance().submit(Callable { QuestionSync.sync() })
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
