/*
 * Hosts HomeFragment directly in the window's content view and asks it to reload whenever the
 * activity restarts, for example on coming back from another wallet screen. On a fresh start the
 * fragment is added. After a restore, the one the fragment manager brought back is looked up
 * instead, so there is never a second copy.
 */
package cn.callalin.android.wallet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.callalin.android.wallet.fragment.HomeFragment;

/**
 * 我的钱包: hosts HomeFragment, and reloads it on coming back from a wallet screen.
 */
public class HomeActivity extends WalletBaseActivity {
    private HomeFragment homeFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            homeFragment = HomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, homeFragment).commit();
        } else {
            // After recreation the fragment manager has already restored the fragment, so adding
            // another would stack a duplicate.
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when returning from the stopped state, not on first launch, so the
        // first load is left to the fragment itself.
        homeFragment.reload();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public String getStatName() {
        return "我的钱包";
    }
}
