package cn.callalin.android.core.glide;

import com.bumptech.glide.request.RequestListener;

/**
 * A Glide request listener that is also told how far the download has got. The tag names the
 * load it belongs to.
 */
public abstract class ProgressRequestListener<T> implements RequestListener<T> {

    protected final Object tag;

    public ProgressRequestListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onProgress(String taskId, long loadedBytes, long totalBytes);
}
