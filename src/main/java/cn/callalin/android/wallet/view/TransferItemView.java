/*
 * Row view that is inflated from its own layout and acts as its own MVP view.
 */
package cn.callalin.android.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.callalin.android.ui.framework.mvp.MvpView;
import cn.callalin.android.wallet.R;

public class TransferItemView extends LinearLayout implements MvpView {

    public TransferItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates without attaching to the parent, so the caller adds the row. The cast needs the
     * layout's root element to be this class.
     */
    public static TransferItemView newInstance(ViewGroup parent) {
        return (TransferItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet__view_transfer_item, parent, false);
    }

    /**
     * The row itself is what the presenter binds.
     */
    @Override
    public View getView() {
        return this;
    }
}
