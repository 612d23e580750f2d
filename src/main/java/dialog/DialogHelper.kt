/*
 * Checks for a newer app version at most once per process, on a ThreadPool thread. When the
 * server's versionName compares higher than the installed one, it posts to the main thread and
 * shows UpdateDialog there, with the version, description and URL as its arguments. A failed
 * request ends the check without any message.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import api.CourseApi
import cn.callalin.android.core.utils.AppUtils
import cn.callalin.android.core.utils.MainThreadUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import manager.QuestionStateManager
import q1.WebLauncher

/**
 * The dialogs the main screen shows as it opens: the offer of a newer app version, once per start
 * and only when the server has one (the about page's check, without its "up to date" toast).
 */
object DialogHelper {
    /**
     * Set before the request, so a later call returns at once even if the first check failed or
     * found nothing.
     */
    private var checked = false

    @JvmStatic
    fun show(fm: FragmentManager) {
        if (checked) return
        checked = true
        ThreadPool.execute {
            // A thrown exception or a null result quietly ends the check.
            val newest = runCatching { CourseApi().getNewestVersion() }.getOrNull() ?: return@execute
            if (QuestionStateManager.compare(newest.getString("versionName"), AppUtils.getVersionName()) > 0) {
                MainThreadUtils.post {
                    // Skipped once the fragment manager has saved its state, because committing
                    // the dialog's transaction then throws.
                    if (!fm.isStateSaved) {
                        UpdateDialog().apply {
                            arguments = Bundle().apply {
                                putString("version", newest.getString("versionName"))
                                putString("description", newest.getString("description"))
                                putString("url", newest.getString("url"))
                            }
                        }.show(fm, "update")
                    }
                }
            }
        }
    }

    class UpdateDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The dialog is built from the arguments, so a recreated fragment shows the same
            // offer; the positive button opens the URL and the negative one just closes.
            val args = requireArguments()
            return CommonDialog.DialogBuilder(requireContext())
                .setTitle("发现新版本 " + args.getString("version"))
                .setMessage(args.getString("description"))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新") { _, _ -> WebLauncher.open(args.getString("url")) }
                .create()
        }
    }
}
