package cn.callalin.android.edu.core.loader.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.callalin.android.edu.core.mine.data.LocalSubjectInfo
import cn.callalin.android.edu.core.practice.PracticeDefaults
import cn.callalin.android.edu.core.practice.model.ColorModel
import cn.callalin.android.edu.core.util.TaskExecutor
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reads the chosen subject's courses and their colours for the practice home, off the main thread.
 */
class PracticeDataLoader private constructor() {
    /** The subject, or null when none was chosen; a colour for each course. */
    class PracticeData(val subject: LocalSubjectInfo?, val colors: List<ColorModel>)

    interface Callback {
        fun onLoaded(data: PracticeData) {}

        fun onError(e: Exception) {}

        fun onFinish() {}
    }

    private val callbacks = CopyOnWriteArrayList<Callback>()
    private var useCache = true

    /** With the cache, the last data read is handed over at once, before the fresh read. */
    fun setUseCache(useCache: Boolean) {
        this.useCache = useCache
    }

    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun reload() {
        cache?.takeIf { useCache }?.let { data -> callbacks.forEach { it.onLoaded(data) } }
        TaskExecutor.getInstance().submit(Callable {
            try {
                val subject = LocalSubjectInfo.read()
                val data = PracticeData(subject, subject?.courseList.orEmpty().indices.map { ColorModel(PracticeDefaults.colorAt(it)) })
                cache = data
                SimpleLoadTask { callbacks.forEach { it.onLoaded(data) } }
            } catch (e: Exception) {
                SimpleLoadTask { callbacks.forEach { it.onError(e) } }
            }
            SimpleLoadTask { callbacks.forEach { it.onFinish() } }
        })
    }

    companion object {
        @Volatile
        private var cache: PracticeData? = null

        /** A loader bound to the owner: its callbacks are dropped when the owner is destroyed. */
        @JvmStatic
        fun create(owner: LifecycleOwner): PracticeDataLoader = PracticeDataLoader().also { loader ->
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) loader.callbacks.clear()
            })
        }
    }
}
