/*
 * Gatekeeps opening one e-book: it loads the book by id through EBookViewModel, then decides from
 * the loaded record whether to block, warn or continue. There are three outcomes. An ungranted
 * book gets a blocking dialog. A granted book with five or fewer remaining days gets a one-time
 * reminder. Any other book goes straight to the file check. Continuing always goes through
 * proceedWithBook, which either shows the download dialog or finishes. The activity is a transient
 * screen with no layout of its own, so every path ends in finish().
 */
package cn.selnotia.app.android.ebook

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.ebook.viewmodel.EBookViewModel
import cn.selnotia.app.android.model.entity.study.EBook
import cn.selnotia.app.android.study.PayActivity
import cn.callalin.android.core.utils.ToastUtils
import dialog.CommonDialog.DialogBuilder
import livedata.PlayResultState
import kotlin.jvm.JvmStatic
import oz.PrerogativeHelper
import sz.ContextUtils
import sz.SpannableBuilder
import tz.EBookFileNameHelper
import ty.EBookDownloadDialog
import uy.EBookDownloadManager

/**
 * @description 电子书阅读权限检查界面
 */
class EBookCheckActivity : SelnotiaBaseActivity() {

    /**
     * Filled from the intent extra in parseIntent; zero (the default when the extra is missing) or
     * any negative value makes onCreate finish before the view model is created.
     */
    private var ebookId = 0L

    /**
     * Assigned in bindViewModel, so onCreate must call bindViewModel before initData reads it.
     */
    private lateinit var viewModel: EBookViewModel

    /**
     * Registers both observers before initData triggers the load, so the eBook and loading-state
     * emissions are handled from the first request.
     */
    private fun bindViewModel() {
        viewModel = vm(this, EBookViewModel::class.java)
        viewModel.eBook.observe(this, object : Observer<EBook> {
            override fun onChanged(ebook: EBook) {
                // Computed for every emission but only read in the granted branches; any value of
                // 5 or less, including 0 or negatives, selects the reminder branch.
                val expiredDays = PrerogativeHelper.getRemainingDays(ebook.expiryTime)
                if (!ebook.isGranted) {
                    // A positive goodsId means the book can still be bought, so the dialog offers
                    // renewal through PayActivity; otherwise it points to EBookHomeActivity.
                    if (ebook.goodsId > 0) {
                        DialogBuilder(this@EBookCheckActivity)
                            .setTitle("温馨提示")
                            .setMessage("您的电子书已过期，无法继续阅读")
                            .setNegativeButton("稍后再说", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    finish()
                                }
                            })
                            .setPositiveButton("立即续期", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    finish()
                                    // The check screen closes first, then PayActivity opens for
                                    // this book's goodsId.
                                    ContextUtils.startActivity(this@EBookCheckActivity, PayActivity.createIntent(this@EBookCheckActivity, ebook.goodsId))
                                }
                            })
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .show()
                    } else {
                        // No purchasable goods remain, so the positive button sends the reader to
                        // EBookHomeActivity.
                        DialogBuilder(this@EBookCheckActivity)
                            .setTitle("温馨提示")
                            .setMessage("您的电子书已过期，目前该电子书已下架，推荐您了解一下其他电子书！")
                            .setNegativeButton("稍后再说", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    finish()
                                }
                            })
                            .setPositiveButton("立即了解", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    finish()
                                    EBookHomeActivity.launch(this@EBookCheckActivity)
                                }
                            })
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .show()
                    }
                } else if (expiredDays <= 5) {
                    // The reminder is keyed by the pair (3, ebookId), so it is shown once per
                    // book; afterwards the warning window passes silently into proceedWithBook.
                    if (PrerogativeHelper.isReminded(3, ebook.ebookId)) {
                        proceedWithBook(ebook)
                    } else {
                        // The time is saved before the dialog is shown, so the reminder counts as
                        // given whichever button is pressed.
                        PrerogativeHelper.saveRemindTime(3, ebook.ebookId, System.currentTimeMillis())
                        if (ebook.goodsId > 0) {
                            // For example, a remaining count of 3 renders "3天后" in the alert
                            // colour inside the message.
                            DialogBuilder(this@EBookCheckActivity)
                                .setTitle("温馨提示")
                                .setMessage(SpannableBuilder()
                                    .append("您的电子书将于")
                                    .appendWithColor("${expiredDays}天后", this@EBookCheckActivity, R.color.selnotia__color_alert)
                                    .append("到期，之后将无法继续阅读！"))
                                .setNegativeButton("稍后再说", object : DialogInterface.OnClickListener {
                                    // Unlike the expired case, "later" still opens the book,
                                    // because access has not yet ended.
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        proceedWithBook(ebook)
                                    }
                                })
                                .setPositiveButton("立即续期", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        finish()
                                        ContextUtils.startActivity(this@EBookCheckActivity, PayActivity.createIntent(this@EBookCheckActivity, ebook.goodsId))
                                    }
                                })
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .show()
                        } else {
                            DialogBuilder(this@EBookCheckActivity)
                                .setTitle("温馨提示")
                                .setMessage(SpannableBuilder()
                                    .append("您的电子书将于")
                                    .appendWithColor("${expiredDays}天后", this@EBookCheckActivity, R.color.selnotia__color_alert)
                                    .append("过期，目前该电子书已下架，推荐您了解一下其他电子书！"))
                                .setNegativeButton("稍后再说", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        finish()
                                    }
                                })
                                .setPositiveButton("立即了解", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        finish()
                                        EBookHomeActivity.launch(this@EBookCheckActivity)
                                    }
                                })
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .show()
                        }
                    }
                } else {
                    // The same file-field check that proceedWithBook performs; a book without both
                    // URL and MD5 cannot be downloaded or verified.
                    if (ebook.fileUrl.isNullOrBlank() || ebook.fileMd5.isNullOrBlank()) {
                        ToastUtils.showToast("无效的电子书")
                        finish()
                    } else {
                        proceedWithBook(ebook)
                    }
                }
            }
        })
        // Drives the loading dialog. Loading shows it and success hides it. Every other state,
        // including null, hides it and closes the screen with a network-error toast, except
        // ErrorState with code 20001, which leaves the screen open.
        viewModel.error.observe(this, object : Observer<PlayResultState> {
            override fun onChanged(playResultState: PlayResultState?) {
                when (playResultState) {
                    is PlayResultState.LoadingState -> {
                        showLoading("")
                    }
                    is PlayResultState.SuccessState -> {
                        dismissLoadingDialog()
                    }
                    else -> {
                        dismissLoadingDialog()
                        if (!(playResultState is PlayResultState.ErrorState && playResultState.errorCode == 20001)) {
                            ToastUtils.showToast(R.string.selnotia__net_error)
                            finish()
                        }
                    }
                }
            }
        })
    }

    private fun initData() {
        viewModel.getEBook(ebookId)
    }

    /**
     * Paired with the call at the start of onCreate so the activity neither animates in nor out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so no enter transition is played.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (ebookId <= 0) {
            ToastUtils.showToast("无效的电子书id")
            finish()
            return
        }
        bindViewModel()
        initData()
    }

    override fun getStatName(): String {
        return "EpubCheckActivity"
    }

    /**
     * On returning to the screen, a last state that is neither success nor loading closes it. This
     * includes the 20001 error that the observer deliberately left open.
     */
    override fun onResume() {
        super.onResume()
        val playResultState = viewModel.error.value
        playResultState?.let {
            if (it !is PlayResultState.SuccessState && it !is PlayResultState.LoadingState) {
                finish()
            }
        }
    }

    /**
     * Missing extra yields 0, which onCreate rejects.
     */
    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        ebookId = intent.getLongExtra(EXTRA_EBOOK_ID, 0L)
    }

    /**
     * Re-validates URL and MD5 because this is also reached from the reminder paths, which skip
     * the check in the observer.
     */
    private fun proceedWithBook(ebook: EBook) {
        if (ebook.fileUrl.isNullOrBlank() || ebook.fileMd5.isNullOrBlank()) {
            ToastUtils.showToast("无效的电子书")
            finish()
            return
        }
        // A positive result from checkBookFile leads to the download dialog; zero or less just
        // finishes.
        EBookDownloadManager.checkBookFile(this, ebook.ebookId, ebook.fileUrl, ebook.fileMd5).also {
            if (it > 0) {
                // The display name is derived from the id and URL through EBookFileNameHelper
                // rather than taken from the book title.
                val showFileName = EBookFileNameHelper.formatName(EBookFileNameHelper.getFileName(ebook.ebookId, ebook.fileUrl))
                EBookDownloadDialog.Builder(this@EBookCheckActivity)
                    .setBookInfo(ebook.ebookId, showFileName, ebook.fileUrl, ebook.fileMd5, ebook.fileSize)
                    .setOnDismissListener(object : EBookDownloadDialog.OnDismissListener {
                        override fun onDismiss() {
                            // Dismissing the download dialog by any means also closes this screen.
                            finish()
                        }
                    })
                    .show()
            } else {
                finish()
            }
        }
    }

    companion object {

        const val EXTRA_EBOOK_ID = "ebook_id"

        @JvmStatic
        fun createIntent(
            context: Context, ebookId: Long
        ): Intent {
            return Intent(context, EBookCheckActivity::class.java).apply {
                putExtra(EXTRA_EBOOK_ID, ebookId)
                // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
                // on Android.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }

        @JvmStatic
        fun start(context: Context, ebookId: Long) {
            ContextUtils.startActivity(context, createIntent(context, ebookId))
        }
    }
}
