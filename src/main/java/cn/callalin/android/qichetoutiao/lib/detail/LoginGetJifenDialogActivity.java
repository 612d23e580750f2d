/*
 * Shows a login prompt screen with close, cancel and confirm buttons, each wired to its own
 * listener, plus a global layout listener on the window's decor view. Both start() and finish()
 * call overridePendingTransition(0, 0), so the screen opens and closes without animation. On
 * destroy it sets the destroyed flag and unregisters loginFinishReceiver from
 * LocalBroadcastManager.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.qichetoutiao.lib.NoSaveStateBaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;

public class LoginGetJifenDialogActivity extends NoSaveStateBaseActivity {
    private boolean destroyed = false;
    /**
     * The receiver is created together with the activity, so onDestroy unregisters the same
     * instance that the listeners and callbacks can reach.
     */
    BroadcastReceiver loginFinishReceiver = new LoginFinishReceiver(this);

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginGetJifenDialogActivity.class);
        activity.startActivity(intent);
        // Must be called after startActivity on the launching activity, so that the launch
        // transition is the one replaced with none.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the exit transition is also replaced with none.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__prompt_login_add_jifen);
        findViewById(R.id.img_close).setOnClickListener(new JifenCloseClickListener(this));
        findViewById(R.id.tv_prompt_cancle).setOnClickListener(new JifenCancelClickListener(this));
        findViewById(R.id.tv_prompt_positive).setOnClickListener(new JifenConfirmClickListener(this));
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new JifenLayoutListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.loginFinishReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, not only in onCreate.
        setFitsSystemWindow(false);
    }

    @Override
    public String getStatName() {
        return "登录领积分";
    }
}
