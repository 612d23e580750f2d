/*
 * Inflates a title row from a layout resource into this LinearLayout and keeps references to its
 * title and action TextViews. When XML attributes are present, it fills those views from them.
 * Clicks on the action text go to whichever OnActionClickListener is set at the moment of the
 * click, so the listener can be set or replaced at any time after construction.
 */
package cn.selnotia.app.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.selnotia.app.android.R;

public class SectionTitleView extends LinearLayout {

    public TextView tvTitle;
    public TextView tvActionText;
    public OnActionClickListener clickListener;

    public SectionTitleView(Context context) {
        // Delegates with null attrs, so no attributes are read and the inflated layout's own texts
        // and action visibility stay as they are.
        this(context, null);
    }

    public SectionTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Returns this so calls can be chained. Passing null makes later action clicks do nothing.
     */
    public SectionTitleView setActionClickListener(OnActionClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.selnotia__section_title_view, this);
        tvTitle = findViewById(R.id.tv_section_title);
        tvActionText = findViewById(R.id.tv_section_action);
        // The field is read inside the click handler rather than captured here, because initView
        // runs in the constructor before any listener can be set.
        tvActionText.setOnClickListener(v -> {
            OnActionClickListener listener = clickListener;
            if (listener != null) {
                listener.onClick(v);
            }
        });

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Selnotia_SectionTitleView, 0, 0);
            String title = ta.getString(R.styleable.Selnotia_SectionTitleView_selnotia__stv_title);
            // Defaults to false, so an XML usage without this attribute hides the action text with
            // GONE and frees its space.
            boolean showAction = ta.getBoolean(R.styleable.Selnotia_SectionTitleView_selnotia__stv_show_action, false);
            String actionText = ta.getString(R.styleable.Selnotia_SectionTitleView_selnotia__stv_action);
            tvTitle.setText(title);
            tvActionText.setVisibility(showAction ? VISIBLE : GONE);
            tvActionText.setText(actionText);
            // The TypedArray is recycled only after every value is read and must not be touched
            // afterwards.
            ta.recycle();
        }
    }

    @NonNull
    public TextView getActionView() {
        return tvActionText;
    }

    @NonNull
    public TextView getTitleView() {
        return tvTitle;
    }


    public void setActionText(CharSequence actionText) {
        tvActionText.setText(actionText);
    }

    public void setActionVisible(boolean visible) {
        tvActionText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleText(CharSequence title) {
        tvTitle.setText(title);
    }


    public interface OnActionClickListener {
        void onClick(View v);
    }
}
