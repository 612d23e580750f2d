/*
 * Only reports an event each time the share dialog's publish checkbox is toggled, with one event
 * name for checking and another for unchecking. PublishShareClickListener reads the checked state
 * itself later.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.widget.CompoundButton;

import cn.callalin.android.jifen.lib.JifenNavigator;

class PublishCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AvatarWidgetFragment fragment;

    PublishCheckedListener(final AvatarWidgetFragment avatarWidgetFragment) {
        this.fragment = avatarWidgetFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            JifenNavigator.onEvent("挂件设置成功弹窗-勾选发布话题");
        } else {
            JifenNavigator.onEvent("挂件设置成功弹窗-取消勾选发布话题");
        }
    }
}
