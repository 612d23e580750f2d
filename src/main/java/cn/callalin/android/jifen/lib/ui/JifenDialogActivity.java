/*
 * Full-screen dialog activity that shows the result of a jifen event. launch packs the
 * JifenEventResult into the intent. onCreate sets the layout, and init reads the result back to
 * fill title, score and message and to wire confirm, close and root clicks to their own listeners.
 * Animations are suppressed both on opening, by NO_ANIMATION, and on closing, in finish.
 */
package cn.callalin.android.jifen.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.data.JifenEventResult;

public class JifenDialogActivity extends Activity implements View.OnTouchListener {

    private TextView confirmButton;
    private ImageView closeButton;
    private TextView tvTitle;
    private TextView scoreView;
    private TextView popupMsgView;

    public static void launch(Context context, JifenEventResult result) {
        Intent intent = new Intent(context, JifenDialogActivity.class);
        intent.putExtra("extra_jifen_event_result", result);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context;
        // from an activity, the dialog joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    private void init() {
        Intent intent = getIntent();
        // With no intent or no result, only the root click listener is set and the views keep
        // their layout text.
        if (intent != null) {
            JifenEventResult result = (JifenEventResult) intent.getSerializableExtra("extra_jifen_event_result");
            if (result != null) {
                tvTitle = (TextView) findViewById(R.id.title);
                tvTitle.setText(result.getTitle());
                scoreView = (TextView) findViewById(R.id.score);
                // Tasks not credited in real time show a ready-made score string; all others build
                // one from a fixed template around getScore().
                if(result.isUnRealTimeTask()){
                    scoreView.setText(result.getUnRealTimeScoreString());
                }else {
                    scoreView.setText("获得" + result.getScore() + "个金币");
                }
                popupMsgView = (TextView) findViewById(R.id.pop_msg);
                popupMsgView.setText(result.getPopupMsg());
                confirmButton = (TextView) findViewById(R.id.confirm);
                String confirmTitle = result.getPopupBtnTitle();
                // An empty or null button title keeps the layout's own confirm text.
                if(!TextUtils.isEmpty(confirmTitle)){
                    confirmButton.setText(confirmTitle);
                }
                confirmButton.setOnClickListener(new ConfirmClickListener(this, result));
                closeButton = (ImageView) findViewById(R.id.pop_close);
                closeButton.setOnClickListener(new CloseClickListener(this));
            }
        }
        findViewById(R.id.root).setOnClickListener(new RootClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen__task_pop_window);
        init();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true, consuming the event, only for the view whose id is content; touches on any
        // other view pass on.
        return v.getId() == R.id.content;
    }

}
