/*
 * Shows the privacy settings screen, which has one switch for customized recommendations stored as
 * a boolean in its own preference file and defaulting to true when unset. initViews loads the
 * saved value into the switch before attaching the listener, so the initial setSwitchCheck cannot
 * write back. Each later toggle writes the new value straight through PrefHelper. A separate row
 * opens the privacy agreement page through WebLauncher.
 */
package cn.selnotia.app.android.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaPrivateSettingActivityBinding
import helper.PrefHelper
import q1.WebLauncher
import sz.ContextUtils

class PrivateSettingActivity : SelnotiaBaseActivity() {

    override fun getStatName() = "隐私设置"

    companion object {

        const val PREF_NAME = "selnotia__private_setting"

        const val KEY_CUSTOMIZED_RECOMMEND_ON = "customized_recommend_on"

        @JvmStatic
        fun start(context: Context) {
            ContextUtils.startActivity(context, Intent(context, PrivateSettingActivity::class.java))
        }
    }

    private lateinit var viewBinding: SelnotiaPrivateSettingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaPrivateSettingActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
    }

    private fun initViews() {
        viewBinding.apply {
            titleBar.apply {
                leftIcon.setImageResource(R.drawable.selnotia__ic_back)
                leftIcon.setOnClickListener {
                    onBackPressed()
                }
                title.text = "隐私设置"
            }
            settingRecommend.setArrowVisibility(View.GONE)
            var onCustomizedRecommendOn = PrefHelper.getBoolean(
                PREF_NAME,
                KEY_CUSTOMIZED_RECOMMEND_ON,
                true
            )
            settingRecommend.setSwitchCheck(onCustomizedRecommendOn)
            // Every change is saved at once, with no confirmation dialog and no scheduler call,
            // unlike the notification screen.
            settingRecommend.setOnCheckedChangeListener { _, isChecked ->
                onCustomizedRecommendOn = isChecked
                PrefHelper.putBoolean(
                    PREF_NAME,
                    KEY_CUSTOMIZED_RECOMMEND_ON,
                    isChecked
                )
            }
            settingPrivate.setOnClickListener(PrivacyLinkClickListener)
        }
    }

    /**
     * This singleton listener captures no view or activity, so it holds no reference to this
     * screen after it closes.
     */
    private object PrivacyLinkClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            WebLauncher.open("https://privacy.example/agreements/privateAgreement.html#/")
        }
    }
}
