/*
 * Variant of JifenDialogActivity with its own layout and listener classes. launch passes the
 * JifenEventResult as an intent extra, and init fills title, score, message and button text from
 * it. A returning result for request code 1000 closes the dialog. Opening and closing animations
 * are suppressed.
 */
package cn.callalin.android.jifen.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.data.JifenEventResult;

public class JifenMultipleDialogActivity extends Activity implements View.OnTouchListener {

    private TextView confirmButton;
    private ImageView closeButton;
    private TextView tvTitle;
    private TextView scoreView;
    private TextView popupMsgView;

    public static void launch(Context context, JifenEventResult result) {
        Intent intent = new Intent(context, JifenMultipleDialogActivity.class);
        intent.putExtra("extra_jifen_event_result", result);
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; from an activity, the
        // dialog joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    private void init() {
        Intent intent = getIntent();
        // Without an intent or a result, only the root click listener is set.
        if (intent != null) {
            JifenEventResult result = (JifenEventResult) intent.getSerializableExtra("extra_jifen_event_result");
            if (result != null) {
                tvTitle = (TextView) findViewById(R.id.title);
                tvTitle.setText(result.getTitle());
                scoreView = (TextView) findViewById(R.id.score);
                // Tasks not credited in real time show a ready-made score string; the rest build
                // one from a fixed template around getScore().
                if(result.isUnRealTimeTask()){
                    scoreView.setText(result.getUnRealTimeScoreString());
                }else {
                    scoreView.setText("获得" + result.getScore() + "个金币");
                }
                popupMsgView = (TextView) findViewById(R.id.pop_msg);
                popupMsgView.setText(result.getPopupMsg());
                confirmButton = (TextView) findViewById(R.id.confirm);
                // Unlike JifenDialogActivity, the title is applied even when empty or null,
                // replacing the layout's text.
                confirmButton.setText(result.getPopupBtnTitle());
                confirmButton.setOnClickListener(new MultipleConfirmClickListener(this, result));
                closeButton = (ImageView) findViewById(R.id.pop_close);
                closeButton.setOnClickListener(new MultipleCloseClickListener(this));
            }
        }
        findViewById(R.id.root).setOnClickListener(new MultipleRootClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; any result code or data closes the dialog.
        if (requestCode == 1000) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen__task_pop_window_2);
        init();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true, consuming the event, only for the view whose id is content.
        return v.getId() == R.id.content;
    }

}
