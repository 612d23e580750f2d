package cn.callalin.android.core.activity;

import android.content.Intent;

/**
 * Hears the result of an activity started for a result.
 */
public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
