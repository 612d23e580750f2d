/*
 * Shows a selected car in one row: logo, name in the free width, a price inquiry button and a
 * close mark. update() fills the name and logo from a CarForm. Neither button gets a handler here;
 * the getters expose both for the caller to wire.
 */
package cn.callalin.android.saturn.core.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

/**
 * A chosen car: its logo and name, a button that takes it out, and one asking for its price.
 */
public class CarInfoView extends LinearLayout {
    private final ImageView logo;
    private final TextView name;
    private final TextView close;
    private final TextView inquiry;

    public CarInfoView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        logo = new ImageView(context);
        // A fixed 96 by 64 pixel box keeps the row layout the same whatever the logo image size.
        addView(logo, new LayoutParams(96, 64));
        name = new TextView(context);
        name.setTextColor(0xFF333333);
        name.setPadding(16, 0, 16, 0);
        // Width 0 with weight 1 lets the name take what the logo and both buttons leave.
        addView(name, new LayoutParams(0, -2, 1));
        inquiry = new TextView(context);
        inquiry.setText("询底价");
        addView(inquiry);
        close = new TextView(context);
        close.setText("✕");
        close.setPadding(24, 8, 24, 8);
        addView(close);
    }

    /**
     * car must not be null, since both the name and the logo are read from it.
     */
    public void update(CarForm car) {
        name.setText(car.getCarName());
        ImageLoadHelper.displayImage(car.getCarLogo(), logo);
    }

    public TextView getSelectCarViewClose() {
        return close;
    }

    public TextView getInquiry() {
        return inquiry;
    }
}
