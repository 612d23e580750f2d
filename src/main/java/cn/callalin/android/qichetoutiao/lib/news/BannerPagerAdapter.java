/*
 * Feeds the topic banner ViewPager with ImageViews. With several banners it reports 32767 pages so
 * the pager can keep swiping, and it maps each page back onto a banner by remainder. Views removed
 * in destroyItem are kept in recycledViews and reused by instantiateItem, which also attaches a
 * click listener and loads the image.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.callalin.android.qichetoutiao.lib.entity.AllTopicsEntity;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// 构造整个滑动的viewpager的适配器
class BannerPagerAdapter extends PagerAdapter {

    final AllTopicsEntity topicEntity;

    // 存储被销毁的图像view
    List<ImageView> recycledViews = new ArrayList<>();

    BannerPagerAdapter(TopicListFragment fragment, AllTopicsEntity topicEntity) {
        this.topicEntity = topicEntity;
    }

    // 将销毁的ImageView存入列表
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && object instanceof ImageView) {
            recycledViews.add((ImageView) object);
        }
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    // 如果banner只有一个则返回1，多个则返回一个很大的数量以便循环滑动
    @Override
    public int getCount() {
        // A single banner gives a count of 1, so it does not loop.
        return topicEntity.banners.size() > 1 ? 32767 : 1;
    }

    // 实例化一个view用于滑动时使用
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, page 7 shows banner 1, since 7 % 3 is 1.
        int realPosition = position % topicEntity.banners.size(); // 计算具体位置

        final ImageView iv; // 复用或构造一个imageview
        if (!recycledViews.isEmpty()) {
            // Taking from the end of the list avoids shifting the remaining elements.
            iv = recycledViews.remove(recycledViews.size() - 1);
        } else {
            iv = new ImageView(container.getContext());
        }
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(iv);
        iv.setOnClickListener(new BannerClickListener(this, realPosition));
        ImageLoader.display(topicEntity.banners.get(realPosition).url, iv);

        return iv;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
