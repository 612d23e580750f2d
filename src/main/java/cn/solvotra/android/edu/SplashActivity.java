/*
 * Runs the launch sequence. It shows a privacy dialog when the remote notice version is newer than
 * the stored one, then requests permissions, then loads a full-screen splash ad, and finally
 * routes to the guide, the exam-label list or MainActivity. Ad callbacks, the delayed run()
 * fallback and a return from outside the app all lead to goNext. The adLoaded and leftApp flags
 * stop the ad from being added twice and decide whether dismissal or onResume navigates.
 */
package cn.solvotra.android.edu;

import privacy.PrivacyDialog;

import cn.callalin.android.sdk.advert.ad.AdCallback;
import cn.callalin.android.sdk.advert.ad.AdManager;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import label.LabelListHelper;

import cn.solvotra.android.edu.main.MainActivity;
import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.location.LocationUtils;
import cn.callalin.android.core.permission.model.PermissionModel;
import cn.callalin.android.core.permission.model.PermissionsResult;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.advert.ad.AdView;

import common.ActivityChecker;
import cn.callalin.android.core.utils.PermissionUtils;
import cn.callalin.android.core.utils.ToastUtils;

import java.util.List;

import cn.callalin.android.saturn.owners.home.config.RemoteConfig;

import helper.PermissionHelper;
import helper.PrefHelper;

public class SplashActivity extends CallalinActivity implements Runnable {

    /**
     * Used as the ad duration, the value passed to the location request and the fallback delay
     * after an ad error.
     */
    public static final int SPLASH_DELAY_MS = 3000;

    public AdView adView;
    /**
     * Set when the user leaves through the ad. onResume then navigates, and onAdDismiss stops
     * doing so.
     */
    public boolean leftApp;
    public FrameLayout rootLayout;
    /**
     * Guards against a second onAdLoaded adding the same AdView twice.
     */
    public boolean adLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not its task's root, it closes instead of running the launch flow
        // again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.selnotia__launcher_activity);
        rootLayout = findViewById(R.id.fl_root);
        setStatusBarColor(Color.TRANSPARENT);

        // Example on a fresh install: the stored default is 1 and the remote default is 2, so 2 >
        // 1 shows the dialog. Agreeing stores 2, and later launches skip the dialog until the
        // remote value rises.
        int policyVersion = PrefHelper.getInt("privacy_policy_version", 1);
        int serverVersion = RemoteConfig.getInstance().getInt("bdjy_privacy_notice", 2);
        if (serverVersion > policyVersion) {
            PrivacyDialog.show(getSupportFragmentManager(), new PrivacyDialog.Callback() {
                @Override
                public void onReject() {
                    // Rejecting ends the whole process instead of continuing without consent.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void onAgree() {
                    PrefHelper.putInt("privacy_policy_version", serverVersion);
                    checkPermissions();
                }
            });
        } else {
            checkPermissions();
        }
    }

    private void checkPermissions() {
        // Read before the request, so the result is inspected only when location was not already
        // granted.
        boolean hasLocationPermission = PermissionUtils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionHelper.request(this, new PermissionHelper.Callback() {
            @Override
            public void onSkipped() {
                loadAd();
            }

            @Override
            public void permissionsResult(PermissionsResult obj) {
                if (!hasLocationPermission) {
                    // Location counts as granted when every permission was granted, or when the
                    // fine-location entry in the list was granted on its own.
                    boolean valid = obj.getGrantedAll();
                    if (!valid && obj.getList() != null) {
                        for(PermissionModel model : obj.getList()) {
                            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(model.getName()) && model.getGranted()) {
                                valid = true;
                            }
                        }
                    }
                    if (valid) {
                        CallalinConfig.execute(() -> LocationUtils.requestLocation(SPLASH_DELAY_MS));
                    }
                }
                // The ad loads whether or not location was granted, and onSkipped goes straight to
                // it as well.
                loadAd();
            }
        });
    }

    private void loadAd() {
        AdOptions.Builder options = new AdOptions.Builder(52);
        options.setBottomImage(R.drawable.selnotia__splash_loading_bottom);
        options.setDuration(SPLASH_DELAY_MS);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        options.setAnimation(animation);
        adView = new AdView(this);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The AdView is created above but is only attached to rootLayout in showAdView once an ad
        // arrives.
        AdManager.getInstance().load(adView, options.build(), new AdCallback() {
            @Override
            public void onAdLoaded(List<AdItemHandler> list) {
                if (!adLoaded && !isFinishing()) {
                    ToastUtils.removeCallbacks(SplashActivity.this);
                    adLoaded = true;
                    showAdView();
                }
            }

            @Override
            public void onReceiveError(Throwable error) {
                ToastUtils.removeCallbacks(SplashActivity.this);
                // With no ad, startTimeout hands this activity, whose run() calls goNext, to
                // ToastUtils.postDelayed with SPLASH_DELAY_MS.
                startTimeout();
            }

            @Override
            public void onAdDismiss() {
                // If the user left through the ad, navigation is left to onResume, so it happens
                // once on return.
                if (!leftApp && !isFinishing()) {
                    ToastUtils.removeCallbacks(SplashActivity.this);
                    goNext();
                }
            }

            @Override
            public void onLeaveApp() {
                ToastUtils.removeCallbacks(SplashActivity.this);
                leftApp = true;
            }
        });


    }

    private void showAdView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        rootLayout.addView(adView);
    }

    private void startTimeout() {
        ToastUtils.postDelayed(this, SPLASH_DELAY_MS);
    }

    @Override
    public String getStatName() {
        return "启屏页";
    }

    @Override
    public void onPause() {
        super.onPause();
        CallalinConfig.refreshActivityState();
    }

    @Override
    public void onResume() {
        CallalinConfig.refreshActivityState();
        CallalinConfig.onActivityResume();
        super.onResume();
        // Return after onLeaveApp: navigation happens here instead of in onAdDismiss.
        if (leftApp) {
            goNext();
        }
    }

    private void goNext() {
        // Returns without navigating or finishing when ActivityChecker.isInvalid reports true.
        if (ActivityChecker.isInvalid(this)) {
            return;
        }

        // The guide comes first while its versioned flag is unset or true (GuideActivity clears
        // it), then the exam-label list, then MainActivity.
        if (PrefHelper.getBoolean("show_first_guide_v" + GuideActivity.GUIDE_VERSION, true)) {
            GuideActivity.start(this);
        } else if (PrefHelper.getBoolean("show_prepare_exam", true)) {
            LabelListHelper.open(true);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void run() {
        goNext();
    }
}
