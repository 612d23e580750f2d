/*
 * Reads the app id, launch type, listener id and share data from the intent extras, looks up the
 * pending ShareCallback, then hands over to the subclass's initSelf. Every outcome goes through
 * onShareSuccess, onShareFail or onShareCancel, which report to the listener at most once and then
 * finish the activity. onDestroy drops the callback from the registry. Image downloads run off the
 * main thread into the cache directory and post their path back.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.share.callalin_share_sdk.contract.ShareCallback;
import cn.callalin.android.share.callalin_share_sdk.contract.StringCallback;
import cn.callalin.android.share.callalin_share_sdk.data.ShareData;
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;
import share.sdk.core.platform.internal.callback.CallbackRegistry;

/**
 * Base of the invisible activities that hand a share or login to a platform app and report its
 * answer to the ShareCallback registered under listenerId.
 */
public abstract class BaseAssistActivity extends Activity {
    protected String appId;
    protected int launchType;
    protected long listenerId;
    protected int shareChannel;
    protected ShareData shareData;
    protected ShareCallback callback;
    /**
     * Set on the first report, so a second outcome, such as a cancel after success, never reaches
     * the listener.
     */
    private boolean reported;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appId = extras.getString("BaseAssistActivity.appId");
            launchType = extras.getInt("BaseAssistActivity.launch_type", -1);
            listenerId = extras.getLong("BaseAssistActivity.listenerId", -1);
            shareData = (ShareData) extras.getSerializable("BaseAssistActivity.share_data");
            callback = CallbackRegistry.getInstance().getCallback(listenerId);
        }
        // initSelf is called even without extras, with a null bundle, so subclasses have to handle
        // that case.
        initSelf(extras);
    }

    protected abstract void initSelf(@Nullable Bundle bundle);

    /** Forgets the pending callback; subclasses also let go of their platform API. */
    protected void releaseResources() {
        CallbackRegistry.getInstance().remove(listenerId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registry entry is removed only here, so it lasts until the activity is destroyed,
        // however the share ended.
        releaseResources();
    }

    protected void onShareSuccess() {
        onShareSuccess(null);
    }

    void onShareSuccess(@Nullable ShareResult result) {
        if (callback != null && !reported) {
            reported = true;
            callback.getListener().onComplete(callback.getParams(), result);
        }
        // finish runs even without a callback or after an earlier report, so each outcome closes
        // the activity.
        finish();
    }

    protected void onShareFail(int code, Exception e) {
        LogUtils.w("BaseAssistActivity", e);
        if (callback != null && !reported) {
            reported = true;
            callback.getListener().onFail(callback.getParams(), code, e);
        }
        finish();
    }

    protected void onShareCancel() {
        if (callback != null && !reported) {
            reported = true;
            callback.getListener().onCancel(callback.getParams());
        }
        finish();
    }

    /** Runs the step once the share image is a local file (downloaded from its URL if need be). */
    protected void loadImageAndRun(Runnable onDone) {
        // A local path wins over a URL; with neither, the step runs at once with no image.
        if (StringUtils.isNotEmpty(shareData.getShareImagePath()) || StringUtils.isEmpty(shareData.getShareImageUrl())) {
            onDone.run();
        } else {
            loadImage(shareData.getShareImageUrl(), new DataSetterCallback(this, onDone));
        }
    }

    /** Downloads the image into the cache; the callback gets its path on the main thread, or null. */
    void loadImage(String url, StringCallback<String> callback) {
        // The file name comes from the URL's hash, so the same URL always maps to the same file,
        // which each download overwrites.
        File file = new File(getCacheDir(), "share_" + Integer.toHexString(url.hashCode()));
        CallalinConfig.execute(() -> {
            String path = null;
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Stops when read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The path is set only after the whole copy succeeds; any exception leaves it
                // null.
                path = file.getAbsolutePath();
            } catch (Exception e) {
                LogUtils.w("BaseAssistActivity", e);
            }
            String result = path;
            // Delivered through ToastUtils.post whether or not the download worked.
            ToastUtils.post(() -> callback.onResult(result));
        });
    }
}
