/*
 * Wires its own clicks once inflated from XML, and gives the owning fragment its coin text,
 * sign-in button and pager. Tab state lives in two places that selectTab keeps in step: the
 * pager's current page and the selected flag of the two tab views.
 */
package cn.callalin.android.jifen.lib.taskcenter.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.jifen.lib.R;

/**
 * The task centre: title bar, coins and sign-in button, and two tabs (tasks, coin history) over
 * their pages.
 */
public class TaskContainerView extends LinearLayout {

    public TaskContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child views exist only after inflation completes, so the listeners are attached here and not
     * in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.back).setOnClickListener(BackClickListener.INSTANCE);
        findViewById(R.id.jifen_sign_in_rules).setOnClickListener(SignInDialogClickListener.INSTANCE);
        findViewById(R.id.jifen_tab_task).setOnClickListener(new FirstTabClickListener(this));
        findViewById(R.id.jifen_tab_history).setOnClickListener(new SecondTabClickListener(this));
    }

    /**
     * Each getter looks its view up again on every call and keeps no reference.
     */
    public TextView getCoinText() {
        return findViewById(R.id.jifen_my_coins);
    }

    public TextView getSignInButton() {
        return findViewById(R.id.jifen_sign_in);
    }

    public ViewPager getViewPager() {
        return findViewById(R.id.view_pager);
    }

    /**
     * Index 0 is the task page and 1 the history page. Any other index moves the pager but leaves
     * neither tab view selected.
     */
    public void selectTab(int index) {
        getViewPager().setCurrentItem(index);
        findViewById(R.id.jifen_tab_task).setSelected(index == 0);
        findViewById(R.id.jifen_tab_history).setSelected(index == 1);
    }
}
