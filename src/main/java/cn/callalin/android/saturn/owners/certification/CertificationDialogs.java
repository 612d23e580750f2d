package cn.callalin.android.saturn.owners.certification;

import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * What the certification page's dialogs count when their buttons are tapped.
 */
public class CertificationDialogs {
    public static class DialogActions {
        public static void onCancelClick() {
            EventStatistics.onEvent("车辆认证页-申诉弹窗-取消");
        }

        public static void onConfirmClick() {
            EventStatistics.onEvent("车辆认证页-申诉弹窗-申诉");
        }
    }
}
