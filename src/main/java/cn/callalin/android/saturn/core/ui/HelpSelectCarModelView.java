/*
 * Builds one row for a chosen car, with its logo, its name and a text button that hands this row
 * and the car's id, name and logo to a NotifyDeleteCarModel listener, which does the removing,
 * while the row keeps its CarForm so the owner can read back which car it shows.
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
 * A car series of a PK topic, with a button that takes it out.
 */
public class HelpSelectCarModelView extends LinearLayout {
    public interface NotifyDeleteCarModel {
        void notifyDelete(android.view.View view, long carModelId, String carModelName, String carModelLogo);
    }

    private final CarForm carForm;

    public HelpSelectCarModelView(Context context, final NotifyDeleteCarModel listener, final CarForm carForm) {
        super(context);
        this.carForm = carForm;
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 12, 0, 12);
        ImageView logo = new ImageView(context);
        ImageLoadHelper.displayImage(carForm.getCarLogo(), logo);
        addView(logo, new LayoutParams(96, 64));
        TextView name = new TextView(context);
        name.setText(carForm.getCarName());
        name.setPadding(16, 0, 16, 0);
        addView(name, new LayoutParams(0, -2, 1));
        TextView delete = new TextView(context);
        delete.setText("删除");
        // The listener gets this row as well as the car fields, so it can remove this exact view
        // from its parent; it is called with no null check, so a listener must be passed in.
        delete.setOnClickListener(v -> listener.notifyDelete(this, carForm.getCarId(), carForm.getCarName(), carForm.getCarLogo()));
        addView(delete);
    }

    public CarForm getCarForm() {
        return carForm;
    }
}
