/*
 * Builds the settings screen from a view binding and wires each row to a screen or an action.
 * Clearing the cache and measuring it both run on ThreadPool: they delete or sum the app's
 * internal and external cache directories off the main thread, then post the toast and the size
 * label back with runOnUiThread. The security and logout rows are shown or hidden in onResume from
 * the login state, so they follow a login or logout made on another screen.
 */
package cn.selnotia.app.android.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.callalin.android.account.AccountManager
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaSettingActivityBinding
import dialog.CommonDialog
import sz.ContextUtils
import sz.FileSizeUtils
import java.io.File

/**
 * The settings of the mine page: account security, notifications, privacy, the cache (its size,
 * cleared on a tap), about, and logout for a signed-in user.
 */
class SettingActivity : SelnotiaBaseActivity() {

    private val binding by viewBinding<SelnotiaSettingActivityBinding>()

    override fun getStatName(): String = "设置"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleBar.title.text = "设置"
        binding.titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        binding.titleBar.leftIcon.setOnClickListener { onBackPressed() }
        binding.settingSecurity.setOnClickListener { AccountManager.getInstance().openAccountSecurity(this) }
        binding.settingMessage.setOnClickListener { NotificationSettingActivity.start(this) }
        binding.settingPrivate.setOnClickListener { PrivateSettingActivity.start(this) }
        binding.settingAbout.setOnClickListener { AboutActivity.start(this) }
        // Deletion finishes before showCacheSize is queued, so the new sum is taken from the
        // emptied directories.
        binding.settingClearCache.setOnClickListener {
            ThreadPool.execute {
                cacheDirs().forEach { it.deleteRecursively() }
                runOnUiThread {
                    ToastUtils.showToast("缓存已清除")
                    showCacheSize()
                }
            }
        }
        // AccountManager.logout runs only from the positive button, and the screen then finishes.
        binding.settingLogout.setOnClickListener {
            CommonDialog.DialogBuilder(this)
                .setTitle("退出登录")
                .setMessage("确定要退出当前账号吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出") { _, _ ->
                    AccountManager.getInstance().logout()
                    finish()
                }
                .show()
        }
        // Shows the size once at creation; the clear handler refreshes it after deleting.
        showCacheSize()
    }

    /**
     * Visibility is recomputed on every resume rather than once in onCreate, so returning from
     * another page shows the current login state.
     */
    override fun onResume() {
        super.onResume()
        val login = AccountManager.getInstance().isLogin
        binding.settingSecurity.visibility = if (login) View.VISIBLE else View.GONE
        binding.settingLogout.visibility = if (login) View.VISIBLE else View.GONE
    }

    /**
     * listOfNotNull drops externalCacheDir when it is null, so both clearing and sizing then cover
     * the internal cache alone.
     */
    private fun cacheDirs(): List<File> = listOfNotNull(cacheDir, externalCacheDir)

    private fun showCacheSize() {
        ThreadPool.execute {
            // Only regular files found by a top-down walk add their length. Example: files of
            // 1,000 and 24 bytes in cacheDir and none outside give 1,024, which
            // FileSizeUtils.format renders.
            val size = cacheDirs().sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
            runOnUiThread { binding.settingClearCache.setDesc(FileSizeUtils.format(size)) }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            ContextUtils.startActivity(context, Intent(context, SettingActivity::class.java))
        }
    }
}
