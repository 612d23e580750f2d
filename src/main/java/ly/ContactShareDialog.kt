package ly

import android.content.Context
import cn.callalin.android.core.navigation.UrlNavigator
import dialog.CommonDialog
import sz.AnalyticsHelper

/**
 * Offers to contact the course's teacher: the button opens the teacher's contact page (the WeChat
 * mini program when there is one).
 */
class ContactShareDialog private constructor() {

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var statName: String? = null
        private var miniProgramUrl: String? = null
        private var contactUrl: String? = null
        private var cancelable = true

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setStatName(statName: String?) = apply { this.statName = statName }

        fun setMiniProgramUrl(url: String?) = apply { this.miniProgramUrl = url }

        fun setContactUrl(url: String?) = apply { this.contactUrl = url }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun show(): CommonDialog {
            AnalyticsHelper.onEvent("$statName-展现")
            return CommonDialog.DialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setCloseButton(true)
                .setPositiveButton("联系老师") { _, _ ->
                    AnalyticsHelper.onEvent("$statName-点击联系老师")
                    UrlNavigator.navigate(miniProgramUrl ?: contactUrl, true)
                }
                .show()
        }
    }
}
