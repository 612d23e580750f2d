/*
 * Lays out twelve keys in a three-column grid and reports taps to a single listener. onClick reads
 * back the Integer tag that the constructor gave each key and passes it to the listener. If no
 * listener is set, taps are dropped.
 */
package cn.callalin.android.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * The digit pad of the password screens: 1-9, then 0 and delete. Each key's tag is its number;
 * delete reports -1.
 */
public class NumberKeyboardView extends GridLayout implements View.OnClickListener {

    public interface NumberKeyboardListener {
        void onNumberPressed(int number);
    }

    private NumberKeyboardListener listener;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        // Key height is 52 dp converted to pixels, so keys have the same physical size at any
        // screen density.
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        // The order fills the grid row by row. -2 marks the empty cell left of 0, and -1 is the
        // delete key.
        int[] keys = {1, 2, 3, 4, 5, 6, 7, 8, 9, -2, 0, -1};
        for (int key : keys) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(22);
            // The empty cell gets no tag or click listener, so onClick never has to cast a missing
            // tag.
            if (key != -2) {
                view.setText(key < 0 ? "⌫" : String.valueOf(key));
                view.setTag(key);
                view.setOnClickListener(this);
            }
            // A zero width with column weight 1 splits the row equally among the three keys.
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            params.height = height;
            addView(view, params);
        }
    }

    public void setNumberKeyboardListener(NumberKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onNumberPressed((Integer) v.getTag());
        }
    }
}
