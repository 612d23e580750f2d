/*
 * Tab title for a MagicIndicator CommonNavigator. It inflates a layout with an icon and a text,
 * shows it as its content, and marks both views selected, with a bold title, when its tab is
 * selected.
 */
package cn.selnotia.app.android.course;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;

import cn.selnotia.app.android.databinding.SelnotiaCourseDetailTabItemBinding;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 课程详情页面，tab的标题
 */
public class CourseDetailTitleView extends CommonPagerTitleView {

    public SelnotiaCourseDetailTabItemBinding binding;

    public CourseDetailTitleView(Context context) {
        super(context);

        // Inflated without a parent, so the layout's own root layout params are not applied here.
        binding = SelnotiaCourseDetailTabItemBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    public void setTabTitle(CharSequence title, @DrawableRes int iconResId) {
        // A resource id of 0 means no icon; GONE removes the icon from layout so the title takes
        // its space.
        if (iconResId == 0) {
            binding.icon.setVisibility(View.GONE);
        } else {
            binding.icon.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(iconResId);
        }
        binding.title.setText(title);
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (binding != null) {
            binding.icon.setSelected(false);
            binding.title.setSelected(false);
            binding.title.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Mirrors onDeselected: selected state and bold title instead of unselected state and normal weight.
        if (binding != null) {
            binding.icon.setSelected(true);
            binding.title.setSelected(true);
            binding.title.setTypeface(null, Typeface.BOLD);
        }
    }
}
