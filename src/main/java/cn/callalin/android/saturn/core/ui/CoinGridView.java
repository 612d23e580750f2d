/*
 * A row of six equal-width cells, one per amount in COINS, built in the constructor. A tap
 * recolours the cells through setSelectedCoin and then, if a listener is set, reports the amount.
 * Calling setSelectedCoin directly only recolours and reports nothing. The amount 0 starts
 * selected.
 */
package cn.callalin.android.saturn.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The coins a question can offer, one cell each; a tap selects that amount and tells the listener.
 */
public class CoinGridView extends LinearLayout {
    /**
     * This order is the order of the cells: setSelectedCoin relies on child i showing COINS[i].
     */
    private static final int[] COINS = {0, 5, 10, 20, 50, 100};

    public interface CoinSelectListener {
        void onCoinSelected(int coin);
    }

    private CoinSelectListener coinSelectListener;

    public CoinGridView(Context context) {
        this(context, null);
    }

    public CoinGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (final int coin : COINS) {
            TextView cell = new TextView(context);
            cell.setText(coin + "金币");
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            // Each lambda captures its own coin, so every cell reports its own amount.
            cell.setOnClickListener(v -> {
                setSelectedCoin(coin);
                if (coinSelectListener != null) {
                    coinSelectListener.onCoinSelected(coin);
                }
            });
            // Width 0 and weight 1 give each of the six cells a sixth of the row.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Marks 0 before any listener can be set, so no callback fires for it.
        setSelectedCoin(0);
    }

    public void setCoinSelectListener(CoinSelectListener coinSelectListener) {
        this.coinSelectListener = coinSelectListener;
    }

    /** Marks the cell of this amount (white on blue), the others grey. */
    public void setSelectedCoin(int coin) {
        for (int i = 0; i < getChildCount(); i++) {
            // An amount not in COINS, e.g. 30, leaves every cell grey.
            boolean selected = COINS[i] == coin;
            ((TextView) getChildAt(i)).setTextColor(selected ? 0xFFFFFFFF : 0xFF666666);
            getChildAt(i).setBackgroundColor(selected ? 0xFF3A8EE6 : 0xFFF4F4F4);
        }
    }
}
