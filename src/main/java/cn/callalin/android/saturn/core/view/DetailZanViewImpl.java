/*
 * A text view that acts as the ZanView: it returns itself as the view and shows the count string
 * as its text.
 */
package cn.callalin.android.saturn.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class DetailZanViewImpl extends AppCompatTextView implements ZanView {
    public DetailZanViewImpl(Context context) {
        super(context);
    }

    public DetailZanViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setZanCount(String count) {
        setText(String.valueOf(count));
    }

    @Override
    public void setZanble(boolean zanable) {
        // Selection is the inverse of the flag, so false shows the selected state and true clears
        // it.
        setSelected(!zanable);
    }
}
