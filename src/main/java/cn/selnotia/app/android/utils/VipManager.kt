/*
 * Keeps the signed-in user's membership info and its load state in two shared LiveData holders,
 * filled from VipApi by refreshVipInfo or by the login-driven purchase path. Screens call
 * observeVipInfo to watch the info, which also refetches when the cached state is missing, failed,
 * empty or stale. The purchase entry runs requireLogin, then LoginCallback, then
 * fetchVipInfoAsync, which shows a toast for members and otherwise opens PayActivity. Logout
 * clears the cached info, login refetches it, and a successful payment for the cached goods id
 * refetches too; these hooks are registered when the object is first accessed.
 */
package cn.selnotia.app.android.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.vip.VipInfo
import cn.selnotia.app.android.model.entity.vip.VipStatus
import cn.selnotia.app.android.study.PayActivity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import livedata.DataResult
import livedata.LiveDataResource
import livedata.PlayResultState
import cn.callalin.android.core.utils.ToastUtils
import api.VipApi
import account.AccountChangeListener
import sz.LoginHelper
import event.PayResultEvent
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * 会员付费入口管理器，支持场景：
 *
 * 1. 点击按钮后，判断用户会员状态
 *  - 已经是会员，提示
 *  - 不是会员：
 *    - 刷新会员信息，弹出购买弹窗
 *
 * 2. 进入页面后，更新会员状态
 *  - 获取缓存中的会员信息，更新 UI
 *  - 请求刷新会员信息，更新 UI
 */
object VipManager {

    /**
     * 缓存数据有效期，6 小时
     */
    const val CACHE_DURATION_MS = 6 * 60 * 60 * 1000

    /**
     * Null before the first load, after logout, and after a refresh that errors or is cancelled.
     */
    private val vipInfoLiveData = LiveDataResource<VipInfo?>()
    /**
     * Load state of the latest fetch: observeVipInfo reads it to decide on a refetch, and
     * fetchVipInfoAsync reads it to skip a duplicate fetch.
     */
    private val statusLiveData = LiveDataResource<PlayResultState>()
    /**
     * Starts at 0, so the first staleness check in observeVipInfo always passes.
     */
    private var lastRefreshTime = 0L

    /**
     * The shown code never removes either registration, so both hooks stay active for the life of
     * the process.
     */
    init {
        AccountManager.getInstance().addListener(AccountListener)
        LiveBus.getLiveData(PayResultEvent::class.java).observeForever(PayResultObserver)
    }

    fun getVipInfo(): VipInfo? {
        return vipInfoLiveData.value
    }

    /**
     * 判断用户是否为会员
     */
    fun isVip(): Boolean {
        // Null info counts as not a member.
        return vipInfoLiveData.value?.vipStatus == VipStatus.VIP.value
    }

    fun observeVipInfo(owner: LifecycleOwner, observer: Observer<VipInfo?>) {
        vipInfoLiveData.observe(owner, observer)

        // 获取最新的缓存，对于缓存中为空，或者缓存时间超过 6 小时，重新更新
        if (LoginHelper.isLoggedIn() &&
            (statusLiveData.value == null ||
                statusLiveData.value is PlayResultState.ErrorState ||
                statusLiveData.value is PlayResultState.FailedState ||
                statusLiveData.value is PlayResultState.EmptyState ||
                System.currentTimeMillis() - lastRefreshTime > CACHE_DURATION_MS)
        ) {
            // Example: CACHE_DURATION_MS is 21,600,000 ms, so a screen opened 7 hours after the
            // last fetch started refetches even when the state is success; a logged-out user never
            // triggers a fetch here.
            refreshVipInfo()
        }
    }

    fun refreshVipInfo() {
        // Stamped before the request starts, so the 6-hour window counts from the start of the
        // fetch, not its end.
        lastRefreshTime = System.currentTimeMillis()
        // The loader writes both result and state into the two holders; a cancel or an error also
        // resets the cached info to null.
        SimpleLoader<VipInfo?>()
            .loadTask { VipApi().getVipInfo() }
            .onCancel { vipInfoLiveData.postValue(null) }
            .onError { vipInfoLiveData.postValue(null) }
            .loadInto(vipInfoLiveData, statusLiveData)
    }

    /**
     * 如果未登录，登录
     */
    fun requireLogin(activity: Activity) {
        // Once the user is logged in, LoginCallback continues into fetchVipInfoAsync for this
        // activity.
        LoginHelper.checkLogin("", LoginCallback(activity))
    }

    private fun fetchVipInfoAsync(activity: Activity) {
        // A tap during a fetch that is already running is dropped, not queued.
        if (statusLiveData.value is PlayResultState.LoadingState) {
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        // A weak reference keeps the background fetch from holding a closed activity in memory.
        val activityRef = WeakReference(activity)
        // Set before the task is queued, so a second tap sees LoadingState at once.
        statusLiveData.value = PlayResultState.loading()
        ThreadPool.execute {
            // State and info are both posted before the branch below runs.
            val dataResult = DataResult.runCatching(VipInfoFetcher)
            val playResultState = PlayResultState.from(dataResult)
            val vipInfo = dataResult.data as VipInfo?
            statusLiveData.postValue(playResultState)
            vipInfoLiveData.postValue(vipInfo)

            // 进入主线程
            when (playResultState) {
                is PlayResultState.SuccessState -> {
                    ToastUtils.post {
                        // 检测是否 VIP 状态
                        if (vipInfo?.vipStatus == VipStatus.VIP.value) {
                            ToastUtils.showToast("您已经开通会员")
                        } else {
                            // 收费流程都是异步获取，所以需要检测 Activity 状态
                            val activity = activityRef.get()
                            if (activity != null && !activity.isFinishing) {
                                // Passes -1 when the fetched info is null.
                                startPayActivity(activity, vipInfo?.goodsId ?: -1)
                            }
                        }
                    }
                }
                else -> {
                    // Every non-success state shows the same retry toast.
                    ToastUtils.showToast("加载失败，请稍后重试")
                }
            }
        }
    }

    private fun startPayActivity(activity: Activity, useId: Long) {
        activity.startActivity(PayActivity.createIntent(activity, useId))
    }

    private object AccountListener : AccountChangeListener {
        override fun onLogout(user: AuthUser) {
            // Only the info is cleared; statusLiveData keeps its last state.
            vipInfoLiveData.value = null
        }

        override fun onLogin(user: AuthUser) {
            refreshVipInfo()
        }
    }

    private object VipInfoFetcher : Callable<VipInfo> {
        override fun call(): VipInfo {
            return VipApi().getVipInfo()
        }
    }

    private object PayResultObserver : Observer<PayResultEvent> {
        override fun onChanged(payResultEvent: PayResultEvent) {
            // Refetches only for a successful payment whose goods id matches the cached info; with
            // no cached info, nothing happens.
            if (payResultEvent.isSuccess) {
                val goodsId = payResultEvent.goodsId
                val vipInfo = vipInfoLiveData.value
                if (vipInfo != null && goodsId == vipInfo.goodsId) {
                    refreshVipInfo()
                }
            }
        }
    }

    private class LoginCallback(private val activity: Activity) : LoginHelper.LoginCallback() {
        override fun onLoggedIn(authUser: AuthUser) {
            // 登录成功之后，开始进入跳转流程
            fetchVipInfoAsync(activity)
        }
    }
}
