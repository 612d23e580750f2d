/*
 * Hosts a JifenWebFragment in a FrameLayout built in code and passes its intent extras, including
 * the page url, to the fragment as arguments. As the fragment's ShareCallback it serves share and
 * login requests from the page. Back presses go to the fragment instead of closing the screen
 * directly.
 */
package cn.callalin.android.jifen.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.callalin.android.account.data.AuthUser;
import support.LoginHelper;

/**
 * The coin mall: one page of it, in a JifenWebFragment.
 */
public class JifenActivity extends BaseJifenActivity implements ShareCallback {
    /**
     * Set in onCreate on both paths, whether the fragment is new or restored.
     */
    JifenWebFragment fragment;

    public static void launch(Context context, String url) {
        // The url travels under this extra key, the same key onLoginClick uses when it reopens the
        // mall home.
        JifenNavigator.start(context, new Intent(context, JifenActivity.class).putExtra("__jifen_extra_url__", url));
    }

    @Override
    public String getStatName() {
        return "金币商城";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The container needs an id so the fragment manager can find and restore the fragment when
        // the activity is recreated.
        content.setId(R.id.fragment_content);
        setContentView(content);
        // After recreation the fragment manager has already restored the fragment, and adding
        // another would stack two pages.
        fragment = (JifenWebFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        if (fragment == null) {
            fragment = new JifenWebFragment();
            // Extras are null when the activity is launched without any; an empty Bundle keeps the
            // arguments non-null.
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            fragment.setShareCallback(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commitAllowingStateLoss();
        } else {
            // A restored fragment is a new object, so the callback is set again to point at this
            // activity.
            fragment.setShareCallback(this);
        }
    }

    @Override
    public void onBackPressed() {
        fragment.finishWithSuccess();
    }

    @Override
    public void onShareClick(String shareUrl, String shareImageUrl, String shareTitle, String shareSubtitle) {
        // The image url is not used; title, subtitle and url are joined with spaces into one
        // shared text.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                .putExtra(Intent.EXTRA_TEXT, shareTitle + " " + shareSubtitle + " " + shareUrl);
        startActivity(Intent.createChooser(intent, shareTitle));
    }

    /**
     * Opens the mall home again as the signed-in user.
     */
    @Override
    public void onLoginClick(WebView webView, String currentUrl) {
        LoginHelper.login(getStatName(), new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSucceed(AuthUser authUser) {
                Bundle bundle = new Bundle();
                // The url is built again after login, so it carries the new user's token from
                // getAuthParams.
                bundle.putString("__jifen_extra_url__", JifenNavigator.getMallUrl());
                fragment.updateArguments(bundle);
            }
        });
    }
}
