/*
 * A ConfirmDialog whose message fills jifen__widget_buy_confirm with the pendant's price and then
 * its name, and whose button reads buy now.
 */
package cn.callalin.android.jifen.lib.avatarwidget.dialog;

import android.content.Context;

import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;

public class BuyWidgetDialog extends ConfirmDialog {

    public BuyWidgetDialog(Context context, AvatarWidgetInfo widget) {
        super(context, context.getString(R.string.jifen__widget_buy_confirm, widget.getPrice(), widget.getName()),
                context.getString(R.string.jifen__widget_buy_now));
    }
}
