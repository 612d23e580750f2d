/*
 * Inflates a settings row layout into this FrameLayout and keeps references to its icon, title,
 * description, switch, arrow, divider, red dot, star and extra-content views. Initial content and
 * visibility come from XML attributes, read once in initView. After that, callers change the row
 * through the setters or by reaching the public view fields directly. Switch state and change
 * events pass straight through to the SwitchCompat.
 */
package cn.selnotia.app.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;

import cn.selnotia.app.android.R;

public class SettingItem extends FrameLayout {
    public FrameLayout iconContainer;
    public ImageView icon;
    public TextView titleView;
    public FrameLayout extraContainer;
    public TextView descView;
    public SwitchCompat switchView;
    public ImageView arrowView;
    public View dividerView;
    public View redDotView;
    public TextView starView;

    public SettingItem(Context context) {
        super(context);
        // With null attrs no XML values are supplied, so the getter defaults in initView decide
        // the initial state.
        initView(null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.selnotia__setting_item_layout, this);
        iconContainer = findViewById(R.id.setting_item_icon_container);
        icon = findViewById(R.id.setting_item_icon);
        titleView = findViewById(R.id.setting_item_title);
        extraContainer = findViewById(R.id.setting_item_extra);
        descView = findViewById(R.id.setting_item_desc);
        switchView = findViewById(R.id.setting_item_switch);
        arrowView = findViewById(R.id.setting_item_arrow);
        dividerView = findViewById(R.id.setting_item_divider);
        redDotView = findViewById(R.id.setting_item_red_dot);
        starView = findViewById(R.id.setting_item_star);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Selnotia_SettingItem, 0, 0);
        Drawable iconDrawable = ta.getDrawable(R.styleable.Selnotia_SettingItem_selnotia__setting_item_icon);
        String title = ta.getString(R.styleable.Selnotia_SettingItem_selnotia__setting_item_title);
        String desc = ta.getString(R.styleable.Selnotia_SettingItem_selnotia__setting_item_desc);
        boolean showSwitch = ta.getBoolean(R.styleable.Selnotia_SettingItem_selnotia__setting_item_show_switch, false);
        // When the attributes are absent, the arrow is shown and the switch, divider and star are
        // hidden.
        boolean showArrow = ta.getBoolean(R.styleable.Selnotia_SettingItem_selnotia__setting_item_show_arrow, true);
        boolean showDivider = ta.getBoolean(R.styleable.Selnotia_SettingItem_selnotia__setting_item_show_divider, false);
        boolean showStar = ta.getBoolean(R.styleable.Selnotia_SettingItem_selnotia__setting_item_show_star, false);
        // Without an icon drawable the whole icon container is GONE, so it takes no space in the
        // row.
        if (iconDrawable != null) {
            iconContainer.setVisibility(View.VISIBLE);
            icon.setImageDrawable(iconDrawable);
        } else {
            iconContainer.setVisibility(View.GONE);
        }
        // A missing title or desc passes null to setText, which leaves the view empty.
        titleView.setText(title);
        descView.setText(desc);
        setArrowVisible(showArrow);
        setDividerVisible(showDivider);
        setSwitchVisible(showSwitch);
        setStarVisible(showStar);
        ta.recycle();
    }

    public void setDividerVisible(boolean visible) {
        // Divider, red dot and arrow are hidden with INVISIBLE, so they keep their space and the
        // row does not shift. The star and switch use GONE and release their space.
        dividerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    public void setRedDotVisible(boolean visible) {
        redDotView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setStarVisible(boolean visible) {
        starView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSwitchVisible(boolean visible) {
        switchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDesc(@StringRes int res) {
        // getString throws Resources.NotFoundException for an id that does not exist.
        setDesc(getResources().getString(res));
    }

    public void setDesc(CharSequence desc) {
        descView.setText(desc);
    }

    public void setTitle(@StringRes int res) {
        setTitle(getResources().getString(res));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setExtraView(View view) {
        // A view is added only when it is non-null and has no parent. Each accepted call adds it
        // alongside earlier children without removing them. Null, or a view that already has a
        // parent (including one already in this container), hides the container and removes all
        // its children.
        if (view != null && view.getParent() == null) {
            extraContainer.setVisibility(View.VISIBLE);
            extraContainer.addView(view);
        } else {
            extraContainer.setVisibility(View.GONE);
            extraContainer.removeAllViews();
        }
    }

    public void setSwitchCheck(boolean checked) {
        // Changing the checked state through here also calls the listener set by
        // setOnCheckedChangeListener.
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(@NonNull CompoundButton.OnCheckedChangeListener listener) {
        // Replaces any listener previously set on the switch.
        switchView.setOnCheckedChangeListener(listener);
    }

    public TextView getDescTextView() {
        return descView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Takes a raw View visibility constant, so unlike setArrowVisible it can also pass GONE.
     */
    public void setArrowVisibility(int visibility) {
        this.arrowView.setVisibility(visibility);
    }

}
