/*
 * Horizontal row with any badge icons first and the author's name as the last child. The row
 * builds the name TextView itself in the constructor. Icons are inserted before the name, and
 * setIconsCoverColor's alpha also applies to icons added later.
 */
package cn.callalin.android.comment.reform.mvp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;
import comment.android.mucang.cn.comment_core.R;

/**
 * The author's name with badge icons in front of it.
 */
public class CommentNameView extends LinearLayout implements MvpView {
    private final TextView nameView;
    private float iconsAlpha = 1f;

    public CommentNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        nameView.setSingleLine();
        nameView.setTextSize(0, getResources().getDimension(R.dimen.comment__user_name_size));
        // Added first and never removed, so the name always stays the last child; clearIcons and
        // setIconsCoverColor rely on this.
        addView(nameView);
    }

    public void clearIcons() {
        // Removes every child except the name. With only the name present the count is 0 and
        // nothing changes.
        removeViews(0, getChildCount() - 1);
    }

    /** Puts an icon at index (before the name), rightMargin and height in dp. */
    public void addIcon(int index, Drawable icon, int rightMarginDp, int width, int heightDp) {
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(icon);
        view.setAdjustViewBounds(true);
        // Takes the alpha last set by setIconsCoverColor, so icons can be added before or after
        // that call.
        view.setAlpha(iconsAlpha);
        float density = getResources().getDisplayMetrics().density;
        // The width is used as given (pixels or a LayoutParams constant), while the height is
        // scaled: 14dp at density 3 gives 42px.
        LayoutParams params = new LayoutParams(width, (int) (heightDp * density));
        params.rightMargin = (int) (rightMarginDp * density);
        // An index from 0 to childCount-1 keeps the icon before the name; an index equal to
        // childCount would place it after the name.
        addView(view, index, params);
    }

    public void setUserName(String name) {
        nameView.setText(name);
    }

    public void setNameColor(int color) {
        nameView.setTextColor(color);
    }

    public void setIconsCoverColor(float alpha) {
        // Stored for icons added later, then applied to every current child except the last one,
        // the name.
        iconsAlpha = alpha;
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
