/*
 * Shows the task centre as a single SignInTabFragment in a FrameLayout built in code, and names
 * the screen through getStatName.
 */
package cn.callalin.android.jifen.lib.taskcenter;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.callalin.android.jifen.lib.BaseJifenActivity;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.taskcenter.presenter.impl.SignInTabFragment;

/**
 * Hosts the task centre (SignInTabFragment).
 */
public class TaskCenterActivity extends BaseJifenActivity {

    @Override
    public String getStatName() {
        return "任务中心";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The id lets the fragment transaction target this container.
        content.setId(R.id.fragment_content);
        setContentView(content);
        // On recreation the fragment manager restores the earlier fragment itself; adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, new SignInTabFragment()).commit();
        }
    }
}
