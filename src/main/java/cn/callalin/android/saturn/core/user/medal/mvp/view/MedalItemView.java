/*
 * Builds one medal cell in code: a vertical column with a 120-pixel square icon, a single-line
 * name, and a row holding two arrow texts. The children get ids (icon, name, move_up, move_down),
 * so code holding only the cell, as MyOwnMedalPresenter.bindMoves does, can find the arrows by id.
 * MedalItemPresenter fills the icon and name and sets the arrows' visibility.
 */
package cn.callalin.android.saturn.core.user.medal.mvp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.R;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * One medal: its icon and name; in edit mode, buttons to move it forward or back.
 */
public class MedalItemView extends LinearLayout implements MvpView {
    private final ImageView iconView;
    private final TextView nameView;
    private final View moveUp;
    private final View moveDown;

    public MedalItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(8, 16, 8, 16);
        iconView = new ImageView(context);
        iconView.setId(R.id.icon);
        addView(iconView, new LayoutParams(120, 120));
        nameView = new TextView(context);
        nameView.setId(R.id.name);
        nameView.setTextSize(12);
        nameView.setSingleLine();
        addView(nameView);
        LinearLayout moves = new LinearLayout(context);
        moveUp = arrow(moves, R.id.move_up, "◀");
        moveDown = arrow(moves, R.id.move_down, "▶");
        addView(moves);
    }

    /**
     * Creates one arrow text, adds it to the given row and returns it so the constructor can keep
     * it in a final field; the first call lands on the left.
     */
    private View arrow(LinearLayout parent, int id, String text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setPadding(16, 4, 16, 4);
        parent.addView(view);
        return view;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public View getMoveUp() {
        return moveUp;
    }

    public View getMoveDown() {
        return moveDown;
    }

    @Override
    public View getView() {
        return this;
    }
}
