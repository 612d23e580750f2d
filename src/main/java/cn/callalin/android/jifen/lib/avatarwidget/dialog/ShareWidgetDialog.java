package cn.callalin.android.jifen.lib.avatarwidget.dialog;

import android.content.Context;
import android.view.View;

import cn.callalin.android.jifen.lib.R;

/**
 * The pendant is worn; its box offers to publish a topic showing it.
 */
public class ShareWidgetDialog extends ConfirmDialog {

    public ShareWidgetDialog(Context context) {
        super(context, context.getString(R.string.jifen__widget_set_success), context.getString(android.R.string.ok));
        getCheckBox().setVisibility(View.VISIBLE);
    }
}
