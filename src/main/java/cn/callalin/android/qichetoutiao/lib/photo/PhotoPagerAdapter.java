/*
 * A pager adapter for the photo viewer that puts the image pages first, then an optional header
 * page, then an optional footer page. The fragment supplies the header and footer as ready-made
 * views. Each image page is inflated from a layout or taken from the fragment's recycled list. It
 * gets a fresh PageHolder stored as a view tag and is then asked to load through the fragment.
 * Destroying a page releases its GIF and blanks its photo before the page is removed.
 */
package cn.callalin.android.qichetoutiao.lib.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.libui.views.LoadingView;
import cn.callalin.android.libui.views.PhotoView;
import cn.callalin.android.qichetoutiao.lib.R;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * 不要当作一个{@link View} 的缓存器,刊头图和刊尾图不会缓存到 recycledViews 中
 * 虽然是这样，但是切勿用 group.{@link ViewGroup#indexOfChild(View)} 来断言 object 在 group 中
 */
class PhotoPagerAdapter extends PagerAdapter {
    final PhotoViewerFragment fragment;

    PhotoPagerAdapter(PhotoViewerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param container view's container.
     * @param position  view's position.
     * @param object    view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        PhotoViewerFragment.PageHolder holder = (PhotoViewerFragment.PageHolder) view.getTag(R.id.libui__photoviewer_tag);
        if (holder != null) {
            // Recycle only a live GIF drawable, and drop the reference so a later destroy does not
            // touch it again.
            if (holder.gifDrawable != null && !holder.gifDrawable.isRecycled()) {
                //销毁 gif
                holder.gifDrawable.recycle();
                holder.gifDrawable = null;
            }
            //解绑 bitmap
            if (holder.photoView != null) {
                // Swapping in a blank resource detaches the page's decoded image from the photo
                // view.
                holder.photoView.setImageResource(R.drawable.libui__blank_image);
            }
        }
        container.removeView(view);
        if (fragment.recycledViews == null) {
            fragment.recycledViews = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        if (fragment.imageData != null) {
            // The count is the images plus one slot each for a header and a footer: 5 images with
            // both gives 7 pages.
            int i = fragment.imageData.size();
            i += fragment.footerView == null ? 0 : 1;
            i += fragment.headerView == null ? 0 : 1;
            return i;
        }
        return 0;
    }

    /**
     * @param container view's container.
     * @param position  view's position.
     * @return view in container's position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //仅当刊头刊尾存在的时候,索引查找才有意义
        if (position == fragment.imageData.size() && fragment.headerView != null) {
            // With 5 images, position 5 is the header when one exists. Without a header, position
            // 5 falls through to the footer check.
            container.addView(fragment.headerView);
            return fragment.headerView;
        }
        if (position >= fragment.imageData.size() && fragment.footerView != null) {
            container.addView(fragment.footerView);
            return fragment.footerView;
        }

        long current = System.currentTimeMillis();
        View view = null;
        if (fragment.recycledViews != null && fragment.recycledViews.size() > 0) {
            view = fragment.recycledViews.remove(0);
        }
        //如果是一个刊头图或者刊尾图,一定要生成一个新的
        if (view == null || view.getParent() != null || view.findViewById(R.id.loading) == null) {
            // A fresh page is inflated when nothing was recycled, when the recycled view is still
            // attached to a parent, or when it lacks the loading view, as a header or footer view
            // would.
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.libui__photo_viewer_page_item, container, false);
        }

        if (CallalinConfig.isDebug()) {
            LogUtils.i("TAG", "now create view time is : " + (System.currentTimeMillis() - current));
        }
        // Each instantiated page gets a new holder, stored under the viewer tag key so destroyItem
        // can recover it. The plain tag keeps the position.
        PhotoViewerFragment.PageHolder holder = fragment.new PageHolder();
        holder.loadingView = (LoadingView) view.findViewById(R.id.loading);
        holder.loadingView.setColor(0xFF353535);
        holder.photoView = (PhotoView) view.findViewById(R.id.photo);
        holder.errorView = view.findViewById(R.id.error);
        holder.gifImageView = (GifImageView) view.findViewById(R.id.gif_image);
        holder.errorView.setOnClickListener(fragment);
        view.setTag(R.id.libui__photoviewer_tag, holder);
        view.setTag(position);
        container.addView(view);
        //尝试加载
        fragment.loadImage(position, false);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the page view itself as
        // its key object.
        return view == object;
    }

}
