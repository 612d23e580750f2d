/*
 * Hosts TakeLicenseFragment as a screen started for a result. launchForResult checks the two
 * bucket strings and passes them as extras. onCreate reads them back, adds the fragment and hands
 * it the bucket values and a TakeLicenseParseCallback. As the fragment's TakeLicenseHost, it
 * finishes on any permission denial and does nothing on a grant.
 */
package com.callalin.takepicture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import com.callalin.takepicture.common.TakeLicenseHost;
import cn.callalin.takepicture.lib.R;

public class TakeLicenseActivity extends AppCompatActivity implements TakeLicenseHost {

    /**
     * Both values stay null when the activity is started without the extras.
     */
    private String bucketSticker;
    private String bucketStickerKey;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.bucketSticker = intent.getStringExtra("KEY_BUCKET_STICKER");
            this.bucketStickerKey = intent.getStringExtra("KEY_BUCKET_STICKER_KEY");
        }
    }

    /**
     * Starts this activity with request code 4096. If either value is empty, debug builds throw
     * IllegalArgumentException and other builds return silently, so no activity is started.
     */
    public static void launchForResult(
            @NonNull Activity context,
            @NonNull String bucketSticker,
            @NonNull String bucketStickerKey
    ) {
        if (TextUtils.isEmpty(bucketSticker)
                || TextUtils.isEmpty(bucketStickerKey)) {
            if (CallalinConfig.isDebug()) {
                throw new IllegalArgumentException("bucket data is null");
            }
            return;
        }
        LogUtils.d("TakeLicenseActivity", "launchForResult, bucketSticker=" + bucketSticker + " bucketStickerKey=" + bucketStickerKey);
        Intent intent = new Intent(context, TakeLicenseActivity.class);
        intent.putExtra("KEY_BUCKET_STICKER", bucketSticker);
        intent.putExtra("KEY_BUCKET_STICKER_KEY", bucketStickerKey);
        context.startActivityForResult(intent, 4096);
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied(boolean permanentlyDenied) {
        // Temporary and permanent denials alike close the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.takepicture__activity_take_license);
        // The setters run after the commit, which is scheduled rather than run at once; the bucket
        // fields are only read later, when a ParseTask sends its request.
        TakeLicenseFragment fragment = (TakeLicenseFragment) Fragment.instantiate(
                this,
                TakeLicenseFragment.class.getName()
        );
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ta = fragmentManager.beginTransaction();
        ta.replace(R.id.take_license_container, fragment);
        // commitAllowingStateLoss does not throw the exception that commit throws once the
        // activity's state has been saved.
        ta.commitAllowingStateLoss();
        fragment.setBucketSticker(this.bucketSticker);
        fragment.setBucketStickerKey(this.bucketStickerKey);
        fragment.setCallback(new TakeLicenseParseCallback(this));
    }
}
