package cn.callalin.drunkremind.android.lib.utils;

import android.widget.TextView;

public class AgreementHelper {
    /**
     * The consent line under a lead form.
     */
    public static void setup(TextView view) {
        view.setText("提交即视为同意《个人信息保护声明》");
    }
}
