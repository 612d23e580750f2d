/*
 * Shows the notification settings screen and keeps three boolean flags (master, sound, vibrate) in
 * the PREF_NAME preference file, each defaulting to true when unset. onCreate builds the views and
 * attaches the switch listeners once, and onResume then matches the screen to whether the system
 * allows notifications for the app, so changes made in system settings show up on return. Each
 * accepted change is written through PrefHelper and then pushed to ReminderScheduler, and each
 * push carries all three flags together.
 */
package cn.selnotia.app.android.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaNotificationSettingActivityBinding
import cn.callalin.android.core.utils.AppUtils
import dialog.CommonDialog
import helper.PrefHelper
import m9.ReminderScheduler
import sz.AnalyticsHelper
import sz.ContextUtils

class NotificationSettingActivity : SelnotiaBaseActivity() {

    override fun getStatName() = "消息通知"

    companion object {

        const val PREF_NAME = "selnotia__notification_setting"

        const val KEY_NOTIFICATION_ON = "notification_on"

        const val KEY_SOUND_ON = "sound_on"

        const val KEY_VIBRATE_ON = "vibrate_on"

        @JvmStatic
        fun start(context: Context) {
            ContextUtils.startActivity(context, Intent(context, NotificationSettingActivity::class.java))
        }
    }

    private lateinit var viewBinding: SelnotiaNotificationSettingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaNotificationSettingActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // This also runs when the user comes back from the system notification settings opened by
        // the master switch, so the tip text and switch state are refreshed.
        updateViews()
    }

    /**
     * The master switch is checked only when both the system permission and the saved flag are on;
     * for example, saved true with the system off gives an unchecked switch, a visible tip and
     * hidden sound and vibrate rows.
     */
    private fun updateViews() {
        val isNotificationEnabled = AppUtils.isNotificationEnabled(this)
        val onNotificationOpen = PrefHelper.getBoolean(PREF_NAME, KEY_NOTIFICATION_ON, true)

        viewBinding.apply {
            tvTips.isGone = isNotificationEnabled
            llSoundAndVibrate.isVisible = isNotificationEnabled && onNotificationOpen
            settingNotification.setSwitchCheck(isNotificationEnabled && onNotificationOpen)
        }
    }

    private fun initViews() {
        viewBinding.apply {
            titleBar.apply {
                leftIcon.setImageResource(R.drawable.selnotia__ic_back)
                leftIcon.setOnClickListener {
                    onBackPressed()
                }
                title.text = "消息通知"
            }
            tvTips.text = "如需开启消息通知，请在手机的“设置-应用管理-${AppUtils.getAppName()}”选项中，找到“通知管理”后开启“允许通知”"
            settingNotification.setArrowVisibility(View.GONE)
            settingSound.setArrowVisibility(View.GONE)
            settingVibrate.setArrowVisibility(View.GONE)
            val notificationOn = PrefHelper.getBoolean(PREF_NAME, KEY_NOTIFICATION_ON, true)
            // These are vars captured by the listeners below, so each listener passes the latest
            // value of the other flag to the scheduler without rereading preferences.
            var soundOn = PrefHelper.getBoolean(PREF_NAME, KEY_SOUND_ON, true)
            var vibrateOn = PrefHelper.getBoolean(PREF_NAME, KEY_VIBRATE_ON, true)
            settingNotification.setSwitchCheck(notificationOn)
            settingSound.setSwitchCheck(soundOn)
            settingVibrate.setSwitchCheck(vibrateOn)
            // Only presses by the user are handled here, so setSwitchCheck calls made by this
            // screen, such as flipping the switch back, do not run this logic again.
            settingNotification.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    if (AppUtils.isNotificationEnabled(this@NotificationSettingActivity)) {
                        // the saved state is read again on every press
                        var notificationOn = PrefHelper.getBoolean(PREF_NAME, KEY_NOTIFICATION_ON, true)
                        // Turning off asks for confirmation first. The switch already shows off,
                        // so the negative button sets it back to on, and the dialog cannot be
                        // dismissed any other way.
                        if (!isChecked && notificationOn) {
                            AnalyticsHelper.onEvent("消息通知-点击关闭消息通知")
                            CommonDialog.DialogBuilder(this@NotificationSettingActivity)
                                .setTitle("温馨提示")
                                .setMessage("关闭消息通知后，您可能错过重要的考试资讯信息，请谨慎操作！")
                                .setPositiveButton("立即关闭") { _, _ ->
                                    notificationOn = isChecked
                                    llSoundAndVibrate.isVisible = notificationOn
                                    PrefHelper.putBoolean(PREF_NAME, KEY_NOTIFICATION_ON, notificationOn)
                                    ReminderScheduler.get(this@NotificationSettingActivity)
                                        .update(notificationOn, soundOn, vibrateOn, true, 0, 0, 23, 59)
                                }
                                .setNegativeButton("保持开启") { _, _ ->
                                    settingNotification.setSwitchCheck(true)
                                }
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .show()
                        } else if (isChecked && !notificationOn) {
                            // Turning on needs no confirmation: the flag is saved, the sound and
                            // vibrate rows appear and the scheduler is updated at once.
                            AnalyticsHelper.onEvent("消息通知-点击开启消息通知")
                            notificationOn = isChecked
                            llSoundAndVibrate.isVisible = notificationOn
                            PrefHelper.putBoolean(PREF_NAME, KEY_NOTIFICATION_ON, notificationOn)
                            ReminderScheduler.get(this@NotificationSettingActivity)
                                .update(notificationOn, soundOn, vibrateOn, true, 0, 0, 23, 59)
                        }
                    } else {
                        // With the system permission off, the switch is forced back to unchecked
                        // and the user is sent to system settings. The saved flag is set to true,
                        // so once permission is granted, onResume shows the switch as on.
                        AnalyticsHelper.onEvent("消息通知-点击开启消息通知")
                        PrefHelper.putBoolean(PREF_NAME, KEY_NOTIFICATION_ON, true)
                        settingNotification.setSwitchCheck(false)
                        ContextUtils.openNotificationSettings(this@NotificationSettingActivity)
                    }
                }
            }
            // These listeners react to any change of their switch and reread the master flag from
            // preferences instead of using a captured value, so the scheduler gets whatever the
            // master switch last saved.
            settingSound.setOnCheckedChangeListener { _, isChecked ->
                soundOn = isChecked
                PrefHelper.putBoolean(PREF_NAME, KEY_SOUND_ON, soundOn)
                ReminderScheduler.get(this@NotificationSettingActivity)
                    .update(PrefHelper.getBoolean(PREF_NAME, KEY_NOTIFICATION_ON, true), soundOn, vibrateOn, true, 0, 0, 23, 59)
            }
            settingVibrate.setOnCheckedChangeListener { _, isChecked ->
                vibrateOn = isChecked
                PrefHelper.putBoolean(PREF_NAME, KEY_VIBRATE_ON, vibrateOn)
                ReminderScheduler.get(this@NotificationSettingActivity)
                    .update(PrefHelper.getBoolean(PREF_NAME, KEY_NOTIFICATION_ON, true), soundOn, vibrateOn, true, 0, 0, 23, 59)
            }
        }
    }
}
