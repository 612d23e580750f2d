/*
 * Starts OAID setup in the background through a ContentProvider. initOaid first checks, on a new
 * thread, that OaidCache holds nothing and that both ClassChecker targets exist. It then inserts
 * to this package's ".oaid.no.one.use" authority through the content resolver. The provider's
 * onCreate spawns a thread that waits three seconds, repeats the class checks, and calls
 * MdidInitializer.init before OaidHelper.start. All other provider operations are inert.
 */
package cn.callalin.android.core.identity

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import oaid.ClassChecker
import oaid.MdidInitializer
import oaid.OaidCache
import oaid.OaidHelper
import cn.callalin.android.core.utils.LogUtils

/**
 *  通过ContentProvider触发OAID初始化
 */
class OaidProviderForInit: ContentProvider() {
    override fun onCreate(): Boolean {

        // onCreate returns true at once, and the delayed work runs on its own thread, so provider
        // creation is not held up by the sleep or the initialization.
        Thread{
            try {
                Thread.sleep(3000)
                if (ClassChecker("MdidSdkHelper.InitSdk").exists() &&
                        ClassChecker("JLibrary.InitEntry").exists()) {

                    // With a null context the initialization is silently skipped.
                    context?.let {
                        MdidInitializer.init(it)
                        OaidHelper.start()
                    }
                }
            } catch (e: Exception) {
                // Any exception from the checks or the initialization is printed and swallowed, so
                // it never reaches the process.
                e.printStackTrace()
            }
        }.start()

        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // The insert stores nothing and echoes the URI back. It matters only as the target that
        // initOaid's insert reaches.
        return uri
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Queries yield no cursor, and update and delete below report zero rows.
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    companion object {

        @JvmStatic
        fun initOaid(context: Context) {
            class InitTask(private val context: Context) :
                    Runnable {
                override fun run() {
                    try {
                        // Initialization is skipped when a cached OAID already exists or either
                        // class check fails; both cases only log.
                        if (OaidCache.instance.get() == null &&
                                ClassChecker("MdidSdkHelper.InitSdk").exists() &&
                                ClassChecker("JLibrary.InitEntry").exists()) {

                            val uri = Uri.parse("content://${context.packageName}.oaid.no.one.use/init")
                            // The empty ContentValues carry no data; the request is addressed to
                            // the init path under this package's authority.
                            context.contentResolver.insert(uri, ContentValues())
                        } else {
                            LogUtils.i("core", "OAID:不启动进程")
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }

            // The whole check-and-insert runs on a fresh thread, so initOaid returns immediately
            // to its caller.
            Thread(InitTask(context)).start()
        }
    }
}
