/*
 * Pairs a view with a flag and lets SettingDialogClickListener handle its clicks.
 */
package cn.callalin.android.edu.core.question.common.presenter

import android.view.View

class ToggleView(val view: View, val isFlag: Boolean) {
    fun bindClickListener() {
        view.setOnClickListener(SettingDialogClickListener(this))
    }
}
