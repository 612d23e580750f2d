/*
 * Singleton Runnable that calls clear on the shared DataCache instance when run.
 */
package cn.solvotra.android.edu.prepare

import cache.DataCache

object ClearTask : Runnable {
    override fun run() {
        DataCache.instance.clear()
    }
}
