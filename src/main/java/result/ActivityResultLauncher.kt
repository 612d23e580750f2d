/*
 * Starts a screen for its result and routes the answer back to a callback by request code.
 * startForResult finds the view-less ResultFragment by its tag in the activity's fragment manager,
 * or adds one synchronously. The fragment stores the callback under the request code and starts
 * the screen. Its onActivityResult takes that callback out and calls it once.
 */
package result

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Starts a screen for its result and hands the result to a callback, through a fragment without
 * a view added to the activity.
 */
class ActivityResultLauncher private constructor(private val fragmentManager: FragmentManager) {

    fun startForResult(intent: Intent, requestCode: Int, callback: ActivityResultCallback) {
        // Reusing the tagged fragment keeps one such fragment per fragment manager. commitNow
        // attaches a new one before start calls startActivityForResult, which needs an attached
        // fragment.
        val fragment = fragmentManager.findFragmentByTag(TAG) as? ResultFragment
            ?: ResultFragment().also { fragmentManager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
        fragment.start(intent, requestCode, callback)
    }

    class ResultFragment : Fragment() {
        private val callbacks = SparseArray<ActivityResultCallback>()

        fun start(intent: Intent, requestCode: Int, callback: ActivityResultCallback) {
            // A second start with the same request code replaces the earlier callback, so only the
            // latest one is answered.
            callbacks.put(requestCode, callback)
            startActivityForResult(intent, requestCode)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // A code with no stored callback is ignored. The map is not saved with the fragment,
            // so a recreated fragment drops results started before it.
            val callback = callbacks.get(requestCode) ?: return
            callbacks.remove(requestCode)
            callback.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val TAG = "result.ActivityResultLauncher"

        @JvmStatic
        fun from(activity: FragmentActivity) = ActivityResultLauncher(activity.supportFragmentManager)
    }
}
