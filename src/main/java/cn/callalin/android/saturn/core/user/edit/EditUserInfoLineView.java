/*
 * Builds a vertical row from the user__include_edit_line layout with a label, a value and a
 * right-side container, optionally filled from XML attributes. A tap on the user_edit_line view is
 * forwarded to the listener's onCarAuthClick with this row. The fragment is only stored for
 * callers to read.
 */
package cn.callalin.android.saturn.core.user.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.R;

public class EditUserInfoLineView extends LinearLayout implements View.OnClickListener{
    private LinearLayout rightContainer;
    private TextView label;
    private TextView value;
    private EditUserInfoLineListener listener;

    private Fragment fragment;

    public EditUserInfoLineView(Context context) {
        super(context);
        initOther();
    }

    public EditUserInfoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before the attributes are read, since it assigns the label and value views they
        // are written into.
        initOther();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.User__EditUserInfoLine, 0, 0);
        try {
            String lableText = a.getString(R.styleable.User__EditUserInfoLine_editLabel);
            String valueText = a.getString(R.styleable.User__EditUserInfoLine_editValue);
            label.setText(lableText);
            value.setText(valueText);
        } finally {
            // Recycled in finally so the TypedArray is returned even if setting the text throws.
            a.recycle();
        }
    }

    private void initOther() {
        setOrientation(VERTICAL);
        View view = View.inflate(getContext(), R.layout.user__include_edit_line, this);
        label = (TextView) view.findViewById(R.id.user_edit_label);
        value = (TextView) view.findViewById(R.id.user_edit_value);
        view.findViewById(R.id.user_edit_line).setOnClickListener(this);
        // Looked up on this view rather than on the inflated root; inflating with this as the
        // parent returns this view, so both searches cover the same tree.
        rightContainer = (LinearLayout) findViewById(R.id.right_container);
    }

    public EditUserInfoLineListener getEditUserInfoLineListener() {
        return listener;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCarAuthClick(EditUserInfoLineView.this);
        }
    }

    public void setEditUserInfoLineListener(EditUserInfoLineListener listener) {
        this.listener = listener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setLabelText(String text) {
        this.label.setText(text);
    }

    /**
     * Replaces only the stored reference; the view hierarchy is left unchanged.
     */
    public void setRightContainer(LinearLayout rightContainer) {
        this.rightContainer = rightContainer;
    }

    public void setValueText(String text) {
        this.value.setText(text);
    }

}
