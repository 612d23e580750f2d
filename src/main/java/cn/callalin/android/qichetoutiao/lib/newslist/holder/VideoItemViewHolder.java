/*
 * Binds a video news entity. It sizes the cover to imageWidth at a 16:9 ratio, loads the first
 * available image URL into it, and shows the formatted duration.
 */
package cn.callalin.android.qichetoutiao.lib.newslist.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.newslist.NewsItemListener;
import cn.callalin.android.qichetoutiao.lib.newslist.adapter.base.NewsItemViewHolder;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.video.util.DurationFormatter;

/**
 * 视频类型视图持有者
 */
public class VideoItemViewHolder extends NewsItemViewHolder {

    private ImageView coverView; // 视频封面
    private TextView duration;       // 视频时长

    public VideoItemViewHolder(ViewGroup parent, NewsItemListener listener) {
        super(parent, listener);

        coverView = (ImageView) itemView.findViewById(R.id.toutiao_item_video);
        duration = (TextView) itemView.findViewById(R.id.toutiao__show_duration);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toutiao__item_list_news_type_video;
    }

    @Override
    public void bind(ArticleListEntity entity) {
        super.bind(entity);

        // imageWidth comes from NewsItemViewHolder; the layout params are changed in place before
        // the image loads.
        coverView.getLayoutParams().width = imageWidth;
        // 16:9 height: an imageWidth of 720 gives 720*9/16 = 405.
        coverView.getLayoutParams().height = imageWidth * 9 / 16;

        String imageUrl = null;
        String[] imageUrls = null;

        // sourceUrls win over images. If both are null or empty, imageUrl stays null and is still
        // passed to ImageLoader.
        if (entity.sourceUrls != null && entity.sourceUrls.length > 0) {
            imageUrls = entity.sourceUrls;
        } else if (entity.images != null && entity.images.length > 0) {
            imageUrls = entity.images;
        }
        if (imageUrls != null && imageUrls.length > 0) {
            imageUrl = imageUrls[0];
        }

        ImageLoader.displayImage(imageUrl, coverView, ImageLoader.createOptions(imageWidth));
        // The entity duration is scaled by 1000 before formatting, so 75 becomes 75000.
        duration.setText(DurationFormatter.formatDuration(entity.getDuration() * 1000));
    }
}
