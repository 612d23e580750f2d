/*
 * Builds the about screen from view binding: a back-arrow title bar with an empty title, the app
 * icon with its own click handler, app name and version, rows for rating, feedback and update
 * checking, and a protocol line with tappable agreement links. Rating and feedback clicks go to
 * shared singleton listeners, while update checking goes to QuestionStateManager. The screen is
 * opened through start.
 */
package cn.selnotia.app.android.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaAbountActivityBinding
import cn.callalin.android.core.utils.AppUtils
import cn.callalin.android.core.utils.DimenUtils
import coreutils.IconClickUtils
import helper.UrlClickSpan
import image.ImageLoader
import sz.ContextUtils
import sz.SpannableBuilder
import manager.QuestionStateManager

/**
 * 关于我们。使用 [start]启动
 */
class AboutActivity : SelnotiaBaseActivity() {
    /**
     * Assigned in onCreate before initViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SelnotiaAbountActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before initViews, which reads every view
        // from it.
        viewBinding = SelnotiaAbountActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
    }

    override fun getStatName(): String {
        return ""
    }

    private fun initViews() {
        viewBinding.titleBar.let {
            it.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
            // Routes the arrow through onBackPressed so it follows the same path as the system
            // back key.
            it.leftIcon.setOnClickListener { v -> onBackPressed() }
            // 标题置空
            it.title.text = ""
        }
        viewBinding.ivAppIcon.setOnClickListener {
            IconClickUtils.handleClick(this)
        }
        viewBinding.ivAppIcon.let {
            val iconRes: Int = R.drawable.selnotia__app_icon
            // The same drawable id is passed in all three resource positions, with 18f converted
            // by DimenUtils.dip2px as the last argument.
            ImageLoader.displayResource(viewBinding.ivAppIcon, iconRes, iconRes, iconRes, DimenUtils.dip2px(18f))
        }
        viewBinding.tvAppName.text = resources.getString(R.string.app_name)
        val versionName = AppUtils.getVersionName()
        // A null version name leaves the text empty instead of showing "Version null".
        viewBinding.tvVersionName.text = if (versionName != null) "Version $versionName" else ""
        // Both listeners are stateless singleton objects, so one instance serves every about
        // screen.
        viewBinding.settingComment.setOnClickListener(CommentClickListener)
        viewBinding.settingFeedback.setOnClickListener(FeedbackClickListener)
        viewBinding.settingCheckUpdate.setOnClickListener { QuestionStateManager.getInstance().checkUpdate(this) }
        // 隐私协议
        viewBinding.tvProtocol.text = SpannableBuilder()
            .append(
                "",
                UrlClickSpan(
                    viewBinding.tvProtocol.context,
                    "https://legal.example/agreements/privateAgreement.html"
                )
            ).append("").append(
                " 《用户服务协议》 ",
                UrlClickSpan(
                    viewBinding.tvProtocol.context,
                    "https://legal.example/agreements/userAgreement.html"
                )
            )
        // Needed so touches on the spans in this TextView are handed to them; without it the link
        // text is inert.
        viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            ContextUtils.startActivity(context, Intent(context, AboutActivity::class.java))
        }
    }
}
