package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.selnotia.app.android.utils.eventbus.LiveBus
import theme.ThemeManager

/** Something the record screen shows changed (a setting); its rows are drawn again. */
class DataChangeEvent

/** The answer record's settings (night mode); a change is told with DataChangeEvent. */
class SettingDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SwitchCompat(inflater.context).apply {
            text = "夜间模式"
            setPadding(48, 48, 48, 48)
            isChecked = ThemeManager.isNightMode()
            setOnCheckedChangeListener { _, checked ->
                ThemeManager.setNightMode(checked)
                LiveBus.post(DataChangeEvent())
            }
        }

    class SettingDialogBuilder {
        fun show(fm: FragmentManager, tag: String) = SettingDialog().show(fm, tag)
    }
}
