/*
 * Hosts ChannelManagerFragment under a title bar titled 频道管理, with a 完成 button on the right.
 * onCreate reads the "selected_index" extra (default 0) and installs the fragment. The right
 * button saves the channel order through that fragment. Back and the left button both go through
 * onBackPressed, which lets the fragment confirm and finish. showChannelList and showCategoryList
 * only toggle the right button.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.callalin.android.qichetoutiao.lib.BaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;

public class CategoryManagerActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Set in onCreate; while it is still null, back falls through to the default behaviour.
     */
    private ChannelManagerFragment channelFragment;

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
    }

    public void showChannelList() {
        showRightButton();
    }

    public void showCategoryList() {
        hideRightButton();
    }

    @Override
    public String getStatName() {
        return "页面：新闻－频道管理";
    }

    @Override
    public void initView() {
        setRightText("完成");
        setTitleText("频道管理");
        // The right button's existing FrameLayout params are reused with only the gravity changed,
        // so the button sits vertically centred in the title bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rightButton.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        rightButton.setLayoutParams(layoutParams);

        showRightButton();
        leftButton.setColorFilter(getResources().getColor(R.color.core__title_bar_icon_tint_color));
    }

    @Override
    public void onBackPressed() {
        if (channelFragment != null) {
            channelFragment.confirmAndFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rightButton) {
            // Relies on onCreate having already created channelFragment.
            channelFragment.saveChannelOrder();
        } else if (v == leftButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleBarEnabled(true);
        setContentView(R.layout.toutiao__activity_channel_manager);

        // Passed to the fragment as the initially checked index; 0 when the extra is absent.
        int checkIndex = getIntent().getIntExtra("selected_index", 0);
        channelFragment = ChannelManagerFragment.newInstance(checkIndex);
        // commitAllowingStateLoss lets the transaction go through even if the state has already
        // been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.toutiao__channel_content, channelFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate always builds and installs a new fragment, so the saved fragment state is
        // dropped instead of being restored alongside it.
        super.onSaveInstanceState(outState);

        // 这一句话，是用来防止 _fragments 恢复用。
        outState.remove("android:support:fragments");
    }
}
