/*
 * Builds its three text views in code. On each attach it starts three background jobs that fill
 * them and registers a local broadcast receiver for a refresh action. The receiver is unregistered
 * on detach, so each registration is paired with one attachment.
 */
package cn.callalin.android.jifen.lib.ui.view;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * A coin header for a host page: the sign-in button, the sign-in task's score and the number of
 * tasks left, loaded each time it is attached.
 */
public class JiakaoHeaderView extends LinearLayout {
    TextView signButton;
    TextView scoreText;
    TextView countText;
    /**
     * One receiver instance is kept so that the same object can be unregistered on detach.
     */
    private final TaskCountRefresher refresher = new TaskCountRefresher(this);

    public JiakaoHeaderView(Context context) {
        this(context, null);
    }

    public JiakaoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        signButton = new TextView(context);
        scoreText = new TextView(context);
        countText = new TextView(context);
        addView(signButton);
        addView(scoreText);
        addView(countText);
    }

    public void setSigned(boolean signed) {
        signButton.setSelected(signed);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CallalinConfig.execute(new SignStatusChecker(this));
        CallalinConfig.execute(new TaskScoreLoader(this, false));
        CallalinConfig.execute(new TaskCountLoader(this));
        // Registers again on every attach, and the unregister in onDetachedFromWindow balances it.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(refresher, new IntentFilter("MARS_REFRESH_COIN_TASK_LIST_CAST"));
    }

    @Override
    protected void onDetachedFromWindow() {
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(refresher);
        super.onDetachedFromWindow();
    }
}
