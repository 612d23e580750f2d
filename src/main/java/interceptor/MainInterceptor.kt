package interceptor

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import cn.callalin.android.core.utils.ToastUtils
import cn.selnotia.app.android.arch.ArchActivity

/**
 * The main screen leaves the app only on a second back press within two seconds.
 */
class MainInterceptor(activity: Activity, owner: LifecycleOwner) : ArchActivity.Interceptor {
    private var lastBackTime = 0L

    override fun onBackPressed(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now
            ToastUtils.showToast("再按一次退出")
            return true
        }
        return false
    }

    companion object {
        private const val EXIT_INTERVAL = 2000L
    }
}
