/*
 * Builds the subject row in code rather than from a layout: a name that takes the spare width,
 * then a radio button at the end. newInstance takes only the parent's context and does not attach
 * the row to the parent.
 */
package cn.callalin.android.saturn.core.refactor.manager.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A subject row: its name and whether it is chosen.
 */
public class SubjectItemView extends LinearLayout implements MvpView {
    private final TextView subjectName;
    private final RadioButton radioButton;

    public SubjectItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, so these gaps do not scale with screen density.
        setPadding(32, 24, 32, 24);
        subjectName = new TextView(context);
        subjectName.setTextSize(16);
        subjectName.setTextColor(0xFF333333);
        // Width 0 with weight 1 and height -2 (wrap content) lets the name fill whatever width the
        // radio button leaves.
        addView(subjectName, new LayoutParams(0, -2, 1));
        radioButton = new RadioButton(context);
        // The radio button takes neither clicks nor focus, so taps fall to the row, and its
        // checked state has to be set from outside.
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        addView(radioButton);
    }

    public static SubjectItemView newInstance(ViewGroup parent) {
        return new SubjectItemView(parent.getContext());
    }

    public TextView getSubjectName() {
        return subjectName;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    @Override
    public View getView() {
        return this;
    }
}
