/*
 * Shows a loading dialog in a transparent style that a tap outside does not close. The constructor
 * inflates the layout and binds the text view, so showMessage depends on it having run first;
 * showMessage sets the text and then shows the dialog.
 */
package account.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.callalin.android.framework.core.R;

public class LoadingDialog extends Dialog {
    public Context context;
    public TextView loadingText;

    public LoadingDialog(Context context) {
        super(context, R.style.Account__Dialog_Transparent);
        this.context = context;
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setContentView(R.layout.account__dialog_loading);
        loadingText = (TextView) findViewById(R.id.text);
    }

    public void showMessage(String str) {
        loadingText.setText(str);
        show();
    }

}
