/*
 * A Glide listener that passes one page's download progress and result into the fragment's page
 * holder for a fixed position. Each callback stops early once the fragment is destroyed. It then
 * looks up the holder and acts only if that holder still reports the same position, so results for
 * a page view that now shows another position are dropped. The downloaded file is decoded as a
 * GIF, or handed to ImageLoader as a still image.
 */
package cn.callalin.android.qichetoutiao.lib.photo;

import androidx.annotation.Nullable;

import cn.callalin.android.core.glide.ProgressRequestListener;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import media.image.decode.format.gif.GifChecker;
import pl.droidsonroids.gif.GifDrawable;

/**
 * to load image listener
 */
class PhotoLoadListener extends ProgressRequestListener<File> {
    final PhotoViewerFragment fragment;
    final int position;

    PhotoLoadListener(PhotoViewerFragment fragment, Object tag, int position) {
        super(tag);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onProgress(String taskId, long loadedBytes, long totalBytes) {
        if (fragment.destroyed) {
            return;
        }
        PhotoViewerFragment.PageHolder holder = fragment.getPageHolder(position);
        if (holder != null
                && holder.loadingView != null
                && totalBytes > 0 && holder.position == position
                ) {
            // The progress fraction is skipped when the total is unknown or zero; 512 of 2048
            // bytes gives 0.25.
            holder.loadingView.setPercent((1.0f * loadedBytes) / totalBytes);
        }
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        if (fragment.destroyed) {
            // Returning true marks the event as handled, so Glide does not pass the result on to
            // the target.
            return true;
        }
        PhotoViewerFragment.PageHolder holder = fragment.getPageHolder(position);
        if (holder != null && holder.position == position) {
            if (resource == null || !resource.exists()) {
                //加载失败
                holder.setState(2);
            } else {
                //加载出图片
                holder.isGif = GifChecker.isGif(resource);
                if (holder.isGif) {
                    try {
                        holder.gifDrawable = new GifDrawable(resource);
                        holder.gifImageView.setImageDrawable(holder.gifDrawable);
                    } catch (Exception e) {
                        // A GIF that fails to decode falls back to the same failure state used
                        // when the file is missing or the download fails.
                        holder.gifDrawable = null;
                        holder.setState(2);
                        return false;
                    }
                } else {
                    ImageLoader.DisplayOptions options = ImageLoader.getOptions();
                    options.setBackgroundColor(android.R.color.black);
                    // Files that are not GIFs are displayed from their local path on the photo
                    // view, with a black background.
                    ImageLoader.display(resource.getAbsolutePath(), holder.photoView, options);
                }
                holder.setState(3);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        if (fragment.destroyed) {
            return true;
        }
        PhotoViewerFragment.PageHolder holder = fragment.getPageHolder(position);
        if (holder != null && holder.position == position) {
            holder.setState(2);
        }

        return false;
    }

}
