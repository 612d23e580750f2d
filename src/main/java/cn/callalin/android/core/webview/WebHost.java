/*
 * Contract for whatever hosts a web page: showing progress, the loading state, titles and toasts,
 * exposing the owning Activity, starting activities for a result and finishing.
 */
package cn.callalin.android.core.webview;

import android.app.Activity;
import android.content.Intent;

public interface WebHost {

    public void setProgress(int progress);

    public void finishActivity();

    public void showLoading();

    public void setTitle(String title);

    public void setToolbarTitle(CharSequence title);

    public void showToast(String msg);

    public Activity getOwnerActivity();

    public void hideLoading();

    public void startActivityForResult(Intent intent, int requestCode);
}
