/*
 * Handles a tap on one tag chip of the we-media page and, on a news tab, switches the list to that
 * tag. A tap on an already checked chip does nothing. On the "all" tab it first slides the
 * floating view partly off to the right, once. On a tab backed by WeMediaNewsFragment it moves the
 * check mark, records the tag name for that tab, logs the event and asks the fragment to reload
 * for the tag; on other tabs the chip is only checked.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.CheckedTextView;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.qichetoutiao.lib.entity.WeMediaEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class TagClickListener implements View.OnClickListener {
    final WeMediaPageActivity activity;
    final CheckedTextView tagView;
    final WeMediaEntity.WeMediaTag tag;

    TagClickListener(WeMediaPageActivity activity, CheckedTextView tagView, WeMediaEntity.WeMediaTag tag) {
        this.activity = activity;
        this.tagView = tagView;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (!tagView.isChecked()) {
            // The floating view's Boolean tag marks it as shown; it is set false before the
            // animation, so later taps skip this branch.
            if ("all".equals(activity.tabTypes.get(activity.viewPager.getCurrentItem()))
                    && activity.floatingView.getTag() != null
                    && activity.floatingView.getTag() instanceof Boolean
                    && (Boolean) activity.floatingView.getTag()) {
                // The view slides 70% of 120dp, for example 84px at density 1, over 500 ms.
                float end = DimenUtils.dip2px(120) * 0.7f;
                activity.floatingView.setTag(false);
                ObjectAnimator.ofFloat(
                        activity.floatingView, "translationX", new float[]{0f, end})
                        .setDuration(500)
                        .start();
            }

            if (!"saturn".equals(activity.tabTypes.get(activity.viewPager.getCurrentItem()))) {
                if (!(activity.fragments.get(activity.viewPager.getCurrentItem()) instanceof WeMediaNewsFragment)) {
                    tagView.setChecked(true);
                } else {
                    WeMediaNewsFragment fragment =
                            (WeMediaNewsFragment) activity.fragments.get(activity.viewPager.getCurrentItem());
                    // Taps during a load are ignored, so the check mark stays on the tag whose
                    // list is loading.
                    if (fragment == null || fragment.isLoading())
                        return;
                    // Only the first checked chip is cleared, which keeps a single chip checked.
                    for (int i = 0; i < activity.tagViews.size(); i++) {
                        if (activity.tagViews.get(i).isChecked()) {
                            activity.tagViews.get(i).setChecked(false);
                            break;
                        }
                    }
                    tagView.setChecked(true);
                    // Page 0 keeps its tag name in firstTabTagName; every other page shares
                    // secondTabTagName.
                    if (activity.viewPager.getCurrentItem() == 0) {
                        activity.firstTabTagName = tagView.getText().toString();
                    } else {
                        activity.secondTabTagName = tagView.getText().toString();
                    }
                    EventUtil.onEvent("自媒体页面-标签点击-总次数");
                    // A tag id that is not a number throws before selectTag, so no reload happens
                    // and selectedTagId keeps its old value.
                    try {
                        fragment.selectTag(Long.parseLong(tag.weMediaTagId));
                        activity.selectedTagId = Long.parseLong(tag.weMediaTagId);
                    } catch (Exception ignore) {
                        // 这里不用理会
                    }
                }
            } else {
                tagView.setChecked(true);
            }
        }
    }
}
