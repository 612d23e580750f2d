package cn.callalin.android.saturn.owners.certification.mvp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The licence slot of the certification form: a tap asks for the licence photo; then it shows the
 * plate number read from it.
 */
public class CarLicenseView extends LinearLayout {
    public interface Callback {
        void onLicenseAction();
    }

    private final TextView actionView;

    public CarLicenseView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF4F4F4);
        setMinimumHeight(240);
        actionView = new TextView(context);
        actionView.setText("拍摄行驶证");
        actionView.setTextColor(0xFF3A8EE6);
        addView(actionView);
    }

    public void setCallback(final Callback callback) {
        setOnClickListener(v -> callback.onLicenseAction());
    }

    public void showLicense(String carNo) {
        actionView.setText("已识别：" + carNo + "（点击重拍）");
    }
}
