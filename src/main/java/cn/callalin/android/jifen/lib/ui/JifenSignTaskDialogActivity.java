/*
 * Sign-in popup activity that reads a score from its intent and, from creation, runs a
 * ScoreTimerTask every 20 ms on a Timer. Taps on the root, the task-center link and the mall link
 * all leave through onBackPressed, which cancels the timer first. The two links also log an event
 * and open their screen before leaving.
 */
package cn.callalin.android.jifen.lib.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.JifenNavigator;
import cn.callalin.android.jifen.lib.R;

import java.util.Timer;

public class JifenSignTaskDialogActivity extends CallalinActivity implements View.OnClickListener, View.OnTouchListener {

    TextView scoreView;
    int score;

    Timer timer;
    int counter = 0;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public String getStatName() {
        return CallalinConfig.getContext().getString(R.string.jifen__sign_pop);
    }

    @Override
    public void onBackPressed() {
        // Nulling the field makes any later back press skip the cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.root) {
            onBackPressed();
        } else if (id == R.id.goto_jifen) {
            JifenNavigator.onEvent(CallalinConfig.getContext().getString(R.string.jifen__log_sign_task));
            JifenNavigator.openTaskCenter(v.getContext());
            onBackPressed();
        } else if (id == R.id.goto_mall) {
            JifenNavigator.onEvent(CallalinConfig.getContext().getString(R.string.jifen__log_sign_mall));
            JifenNavigator.openMall(v.getContext());
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen__task_sign_pop_window);
        if(getIntent() != null){
            // A missing extra_score leaves score at 0.
            score = getIntent().getIntExtra("extra_score", 0);
        }
        scoreView = (TextView) findViewById(R.id.score);
        findViewById(R.id.content).setOnTouchListener(this);
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.goto_jifen).setOnClickListener(this);
        findViewById(R.id.goto_mall).setOnClickListener(this);

        timer = new Timer();
        // With no delay the first run is immediate; java.util.Timer runs it on its own background
        // thread, not the UI thread.
        timer.schedule(new ScoreTimerTask(this), 0, 20);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true only for content, the view this activity registers itself on in onCreate.
        return v.getId() == R.id.content;
    }
}
