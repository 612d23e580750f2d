/*
 * Connects the image gallery's top bar to the gallery. Tab switches log either a view event or a
 * subscribe event. Tap and hide requests both go to the gallery's handleBarClick. The shared
 * topBarButton is set up for the current pager page. A page shows the button when its index is
 * inside imageData, or when it equals imageData.size() while an extraPage exists; otherwise the
 * button is hidden with visibility 8 (GONE).
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.news.WeMediaTopBar;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class ImageBarListener extends WeMediaTopBar.Callback {
    final ImageGallery owner;

    ImageBarListener(ImageGallery owner) {
        this.owner = owner;
    }

    @Override
    public void onTopBarTabSelected(boolean isViewMode) {
        if (isViewMode) {
            EventUtil.onEvent("文章-文章详情-顶部栏目-查看总次数");
        } else {
            EventUtil.onEvent("文章-文章详情-顶部栏目-订阅总次数");
        }
    }

    @Override
    public void onHideRequested() {
        this.owner.handleBarClick();
    }

    @Override
    public boolean canClose() {
        return true;
    }

    @Override
    public void onClick(View view) {
        this.owner.handleBarClick();
    }

    @Override
    public void refreshFollowButton() {
        // A missing pager counts as page 0. Example: with 5 images and an extraPage, page 5 still
        // shows the subscribe text, but page 6 hides the button.
        int currentIndex = this.owner.imagePager != null ? this.owner.imagePager.getCurrentItem() : 0;
        boolean showFollowButton = currentIndex < this.owner.imageData.size() || (this.owner.extraPage != null && currentIndex == this.owner.imageData.size());
        if (showFollowButton) {
            this.owner.topBarButton.setText("+ 订阅");
            this.owner.topBarButton.setSelected(false);
        } else {
            this.owner.topBarButton.setVisibility(8);
        }
    }

    @Override
    public void refreshViewButton() {
        // Unlike refreshFollowButton, this reads imagePager without a null check, so imagePager
        // must already be set.
        int currentIndex = this.owner.imagePager.getCurrentItem();
        boolean showViewButton = currentIndex < this.owner.imageData.size() || (this.owner.extraPage != null && currentIndex == this.owner.imageData.size());
        if (showViewButton) {
            this.owner.topBarButton.setText("查看");
            this.owner.topBarButton.setSelected(true);
            return;
        }
        this.owner.topBarButton.setVisibility(8);
    }
}
