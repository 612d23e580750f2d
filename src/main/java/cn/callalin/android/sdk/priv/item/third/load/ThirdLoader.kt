/*
 * Turns a third-party ad platform's callback-based load into a single-outcome, time-limited
 * request, and adds a blocking variant on top of it. Subclasses implement load. loadAsync checks
 * the config, logs the request start, starts a TimeoutTask and posts load to ThreadHub with a
 * proxy callback that passes on only the first result. loadSyn gives loadAsync a LatchCallback
 * that writes into a Result2 and releases a CountDownLatch, while the caller waits on that latch.
 */
package cn.callalin.android.sdk.priv.item.third.load

import androidx.annotation.RestrictTo
import androidx.annotation.UiThread

import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.sdk.advert.ad.AdOptions
import cn.callalin.android.sdk.advert.ad.AdView
import cn.callalin.android.sdk.advert.ad.exception.AdRuntimeException
import cn.callalin.android.sdk.advert.bean.Ad
import cn.callalin.android.sdk.advert.bean.AdItem
import cn.callalin.android.sdk.priv.item.third.config.ValidType
import cn.callalin.android.sdk.priv.item.third.reward.ThirdUtils
import cn.callalin.android.sdk.priv.logic.stat.event.AdEvent
import cn.callalin.android.sdk.priv.logic.stat.track.base.OsTrackType
import cn.callalin.android.sdk.priv.third.ThirdPlatform

import cs.TimeoutTask
import cr.DetailErrorMapper
import ip.ErrorLogger
import ip.ResponseChecker
import jr.LoadCallback
import jr.LoadResult
import kq.QuestionStateManager
import on.LoadInfo
import on.ThreadHub
import vo.ThirdConfig
import wr.AdLogger

import java.util.concurrent.CountDownLatch

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal abstract class ThirdLoader<V : Any, C : ThirdConfig, L>(
        private var timeout: Int = 5000,
        private val adView: AdView? = null
) {

    /**
     * if timeout,this callback will not be used,do not care about it.
     */
    @UiThread
    abstract fun load(
            adOptions: AdOptions,
            ad: Ad,
            adItem: AdItem,
            config: C,
            loadParams: L?,
            loadCallback: LoadCallback<V>,
            adLoadParams: QuestionStateManager?
    )

    /**
     * Blocks the calling thread until a callback fires, then either rethrows the stored error or
     * returns the value. The latch has no timeout of its own, so the wait ends only when
     * TimeoutTask's error or a platform result reaches the LatchCallback.
     */
    open fun loadSyn(
            adOptions: AdOptions,
            ad: Ad,
            adItem: AdItem,
            config: C,
            o: L? = null,
            adLoadParams: QuestionStateManager
    ): LoadResult<V> {
        val latch = CountDownLatch(1)
        val result = Result2<V>()
        try {
            loadAsync(
                    adOptions = adOptions,
                    ad = ad,
                    adItem = adItem,
                    config = config,
                    loadCallback = LatchCallback(result, latch),
                    adLoadParams = adLoadParams,
                    o = o
            )
        } catch (e: Throwable) {
            // A synchronous throw from loadAsync must still release the latch, or await below
            // would never return. An extra countDown at zero does nothing.
            result.fail(e)
            AdLogger.builder().tag(TAG).throwable(e).log()
            latch.countDown()
        }
        latch.await()
        result.error?.also { throw it }

        // This is reached only when error is null, and only set() clears error, so value was
        // assigned by a successful load.
        return LoadResult(result.value!!, result.info)
    }

    fun loadAsync(
            adOptions: AdOptions,
            ad: Ad,
            adItem: AdItem,
            config: C,
            o: L?,
            loadCallback: LoadCallback<V>,
            adLoadParams: QuestionStateManager?
    ) {
        // An invalid config is reported asynchronously and the method returns before the timer or
        // load starts, so only one error is delivered.
        config.check().also {
            if (it != ValidType.Valid) {
                notifyError(loadCallback, RuntimeException("$it:$config"))
                return
            }
        }
        logRequestStart(config, adItem)
        // Both proxy methods read these flags. The first outcome wins, and any later callback is
        // logged and dropped.
        var errorHadInvoked = false
        var successHadInvoked = false

        // On timeout, the error goes straight to the caller's loadCallback without passing through
        // the proxy. Example: timeout 5000 and the platform answers at 6000, so the caller gets
        // the timeout error first and the late onLoaded sees isTimedOut and is abandoned.
        val timeoutTask = TimeoutTask(timeout) {
            notifyError(loadCallback, AdRuntimeException("Fetch third data time out:$timeout"))
        }
        val callbackProxy = object : LoadCallback<V> {
            override fun onLoaded(value: V, info: LoadInfo?) {
                if (errorHadInvoked || successHadInvoked) {
                    AdLogger.builder().tag(TAG)
                            .message("onLoaded ignore for:errorHadInvoked=$errorHadInvoked,successHadInvoked=$successHadInvoked")
                            .log()
                } else {
                    // The flag is set before the timeout check, so even an abandoned result blocks
                    // any later callback.
                    successHadInvoked = true
                    if (timeoutTask.isTimedOut()) {
                        AdLogger.builder().tag(TAG).message("abandon onLoaded,internal timeout").log()
                    } else {
                        timeoutTask.cancel()
                        // A non-null result from ResponseChecker turns the platform's success into
                        // an error for the caller.
                        ResponseChecker().check(info, adItem, config, adView)?.also {
                            loadCallback.onError(it, null)
                        } ?: run {
                            loadCallback.onLoaded(value, info)
                        }
                    }
                }
            }

            override fun onError(t: Throwable, detailError: String?) {
                if (errorHadInvoked || successHadInvoked) {
                    AdLogger.builder().tag(TAG).throwable(t)
                            .message("onReceiveError ignore for:errorHadInvoked=$errorHadInvoked,successHadInvoked=$successHadInvoked")
                            .log()
                } else {
                    errorHadInvoked = true
                    if (timeoutTask.isTimedOut()) {
                        AdLogger.builder().tag(TAG).message("abandon onError callback,internal timeout").log()
                    } else {
                        timeoutTask.cancel()
                        loadCallback.onError(t, detailError)
                        ErrorLogger().log(t, detailError, adItem, config)
                        logDetailError(detailError, config)
                        AdLogger.builder().tag(TAG).throwable(t).message("onReceiveError").log()
                    }
                }
            }
        }
        // load is marked @UiThread and is always run through this post, not on the caller's
        // thread.
        ThreadHub.instance.post {
            kotlin.runCatching {
                load(adOptions, ad, adItem, config, o, callbackProxy, adLoadParams)
            }.onFailure {
                AdLogger.builder().tag(TAG).throwable(it).log()
                // If load throws, the timer is cancelled and the error goes through the proxy, so
                // its flags block any callback the platform sends later.
                timeoutTask.cancel()
                notifyError(callbackProxy, it)
            }
        }
        // The timeout is measured from here, after load has been posted.
        timeoutTask.start()
    }

    private fun logDetailError(detailError: String?, config: C) {
        runCatching {
            // Only the qq platform maps detail errors. A non-numeric detailError makes toInt
            // throw, and runCatching absorbs that.
            val detail = if (config.platformName() == ThirdPlatform.qq.name) DetailErrorMapper.describe(detailError?.toInt()) else null
            detail?.also {
                AdLogger.builder().tag(TAG).warn().message("${config.platformName()} detail error:$it").log()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Every error sent from here is posted, so the caller's onError runs asynchronously even when
     * the config check fails immediately.
     */
    private fun notifyError(callback: LoadCallback<V>, error: Throwable) {
        ThreadHub.instance.post {
            callback.onError(error, null)
        }
    }

    private fun logRequestStart(config: C, adItem: AdItem) {
        AdLogger.builder().tag(TAG).message("${config.displayName()} loading...").log()
        ThirdUtils.track(adItem, OsTrackType.proxyRequestStart)
        AdEvent.onEvent(buildLogTag(config, adItem) + "-拉取")
    }

    private val onErrorEvent = "onReceiveError"

    private val onLoadedEvent = "onLoaded"

    companion object {

        const val TAG = "ThirdLoader"

        /**
         * The parts are joined with no separator. For example, displayName "Banner", cName "X" and
         * advertId "12" give "BannerX12".
         */
        fun buildLogTag(config: ThirdConfig, adItem: AdItem): String {
            return config.displayName() + config.platform().cName + adItem.advertId
        }
    }

    /**
     * Holds the one outcome seen by loadSyn. fail and set each clear the fields the other writes,
     * so a value and an error are never both present.
     */
    internal class Result2<V>(
            var value: V? = null,
            var info: LoadInfo? = null,
            var error: Throwable? = null
    ) {

        fun fail(error: Throwable) {
            this.error = error
            this.info = null
            this.value = null
            AdLogger.builder().tag(TAG).throwable(error).log()
        }

        fun set(value: V, info: LoadInfo? = null) {
            this.error = null
            this.value = value
            this.info = info
        }
    }

    private class LatchCallback<V>(private val result: Result2<V>, private val latch: CountDownLatch) : LoadCallback<V> {

        override fun onLoaded(value: V, info: LoadInfo?) {
            result.set(value, info)
            latch.countDown()
        }

        override fun onError(t: Throwable, detailError: String?) {
            // The platform error is wrapped together with its detailError, so the exception
            // rethrown by loadSyn keeps both.
            result.fail(ThirdException(t, detailError))
            latch.countDown()
        }
    }

    init {
        // This runs after the constructor, so in a debug build it replaces any timeout passed in with
        // 30000 ms.
        if (CallalinConfig.isDebug()) {
            timeout = 30000
        }
    }

}
