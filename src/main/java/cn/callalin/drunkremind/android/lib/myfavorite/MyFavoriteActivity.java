/*
 * Hosts the favorites screen: it sets a white, transparent status bar and places a
 * FavoriteFragment in its container. It has no title bar of its own and reports a fixed name for
 * statistics.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.graphics.Color;
import android.os.Bundle;

import cn.callalin.android.core.utils.ScreenUtils;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseActivity;

public class MyFavoriteActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.optimus__my_favorite_activity;
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(Color.WHITE);
        ScreenUtils.setStatusBarTransparent(true, this);
        FavoriteFragment fragment = new FavoriteFragment();
        // Within one transaction the fragment is hidden and then shown, so it ends visible.
        // commitAllowingStateLoss lets the commit run even after the activity's state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_favorite, fragment).hide(fragment).show(fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener(Bundle bundle) {
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public String getStatName() {
        return "我的收藏";
    }
}
