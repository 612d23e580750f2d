/*
 * Binds albumActivity.dataList to square ImageViews, one per album entry, for an AbsListView.
 * getView reuses recycled views and keeps the last loaded list-image URL in the view tag, so
 * binding a view again to the same URL skips the reload. Each new bind attaches click and
 * long-click listeners that carry the row position.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.api.data.user.AlbumListJsonData;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

class AlbumAdapter extends BaseAdapter {
    final AlbumActivity albumActivity;

    AlbumAdapter(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public int getCount() {
        return albumActivity.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView != null) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(albumActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Using imageWidth for both sides makes every cell square.
            imageView.setLayoutParams(new AbsListView.LayoutParams(albumActivity.imageWidth, albumActivity.imageWidth));
            imageView.setPadding(1, 1, 1, 1);
            imageView.setImageDrawable(albumActivity.placeholderDrawable);
            imageView.setBackgroundDrawable(albumActivity.placeholderDrawable);
        }

        AlbumListJsonData data = albumActivity.dataList.get(position);
        // The tag is the URL set at the end of the last bind, so a newly made view has no tag and
        // always loads.
        String tag = (String) imageView.getTag();
        // This early return also keeps the click and long-click listeners attached when that URL
        // was first bound.
        if (StringUtils.isNotEmpty(tag) && tag.equals(data.getListImage().getUrl())) {
            return imageView;
        }
        // Clearing the bitmap first stops a recycled view from showing the previous entry's
        // picture while the new one loads.
        imageView.setImageBitmap(null);
        imageView.setTag(data.getListImage().getUrl());
        ImageLoadHelper.displayImage(data.getListImage().getUrl(), imageView);
        imageView.setOnClickListener(new AlbumItemClickListener(AlbumAdapter.this, position));
        imageView.setOnLongClickListener(new AlbumLongItemClickListener(AlbumAdapter.this, position));
        return imageView;
    }
}
