/*
 * Prepares a Builder for a confirmation dialog warning that downloading off WiFi uses paid mobile
 * data. The left button runs the caller's listener and the right one dismisses the given dialog,
 * which should be the one later applied with this builder.
 */
package cn.callalin.android.qichetoutiao.lib.dialog;

import android.view.View;

public class MobileDataWarningDialog {
    public static CommonDialog.Builder createMobileDataWarning(CommonDialog dialog, View.OnClickListener onClickListener) {
        CommonDialog.Builder builder = new CommonDialog.Builder();
        builder.setTitle("提示");
        builder.setMessage("你当前处于非WIFI环境，下载需要耗费流量将产生费用，你确定继续吗？");
        builder.setBtnLeft("确定");
        builder.setBtnRight("取消");
        builder.setRightClickListener(new DismissClickListener(dialog));
        builder.setLeftClickListener(onClickListener);
        builder.build();
        return builder;
    }


}
