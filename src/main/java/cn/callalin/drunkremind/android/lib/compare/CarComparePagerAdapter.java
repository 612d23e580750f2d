/*
 * Supplies the pages of a ViewPager that shows the cars being compared, two per screen. setCarList
 * stores the list and notifies the pager. Because every page reports itself as gone, the pager
 * then rebuilds each visible page through instantiateItem. That method inflates a card, fills it
 * from the car at that position and attaches card and remove listeners. Those listeners read
 * listener and carList from this adapter when tapped, so both fields are shared with them.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.optimus.lib.image.ImageLoaderHelper;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.model.CarInfo;

import java.util.List;

public class CarComparePagerAdapter extends PagerAdapter {
    CarPageListener listener;
    /**
     * Read directly by the click listeners in this package. It may be null, which counts as empty.
     */
    List<CarInfo> carList;
    private ViewPager pager;

    public interface CarPageListener {
        void onDelete(CarInfo carInfo, int i);

        void onDetail(CarInfo carInfo, int i);
    }

    public CarComparePagerAdapter(ViewPager viewPager) {
        this.pager = viewPager;
    }

    /**
     * Returns null for any position outside the list, including when the list is null, so
     * instantiateItem can build an empty card instead of throwing.
     */
    private CarInfo getCarAt(int i) {
        if (i < 0) {
            return null;
        }
        if (i >= CollectionUtils.size(this.carList)) {
            return null;
        }
        return this.carList.get(i);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        List<CarInfo> list = this.carList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public float getPageWidth(int i) {
        // Each page takes half of the width left after padding and one page margin, as a fraction
        // of the padded width. Example: width 1000 with padding 40 + 40 leaves 920, and minus a
        // margin of 20 leaves 900; 900 / 2 / 920 ≈ 0.49, so two pages plus the margin between them
        // fill the content area.
        int measuredWidth = this.pager.getMeasuredWidth();
        float paddingLeft = ((float) measuredWidth) - ((float) (this.pager.getPaddingLeft() + this.pager.getPaddingRight()));
        float pageMargin = paddingLeft - ((float) this.pager.getPageMargin());
        return (pageMargin / 2.0f) / paddingLeft;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @SuppressLint({"SetTextI18n"})
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.optimus__composite_compare_car_item, viewGroup, false);
        ImageView imageView = (ImageView) viewGroup2.findViewById(R.id.iv_composite_compare_car_item_image);
        TextView textView = (TextView) viewGroup2.findViewById(R.id.tv_composite_compare_car_item_city);
        TextView textView2 = (TextView) viewGroup2.findViewById(R.id.tv_composite_compare_car_item_title);
        TextView textView3 = (TextView) viewGroup2.findViewById(R.id.tv_composite_compare_car_item_desc);
        ImageView imageView2 = (ImageView) viewGroup2.findViewById(R.id.iv_composite_compare_car_item_remove);
        CarInfo carAt = getCarAt(i);
        // Cleared first so a card without a car has no remove action.
        imageView2.setOnClickListener(null);
        if (carAt != null) {
            ImageLoaderHelper.displayRounded(imageView, carAt.image != null ? carAt.image.small : null, DimenUtils.dip2px(2.0f));
            // A null year drops the year text: year 2019 gives "Name 2019款 Model", and no year
            // gives "Name  Model".
            textView2.setText(carAt.getDisplayShortName() + " " + (carAt.year != null ? carAt.year + "款 " : " ") + carAt.modelName);
            textView.setText(carAt.cityName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append((CharSequence) carAt.getDisplayedBoardTime());
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) " | ");
            // Only the separator gets the faint color. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
            // text appended after the separator stays uncolored.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#19000000")), length, spannableStringBuilder.length(), 33);
            spannableStringBuilder.append((CharSequence) carAt.getDisplayedMileage());
            textView3.setText(spannableStringBuilder);
            // The listeners capture the position, not the car, and look the car up again when
            // tapped.
            viewGroup2.setOnClickListener(new CarCardClickListener(this, i));
            imageView2.setOnClickListener(new RemoveCarClickListener(this, i));
        } else {
            viewGroup2.setOnClickListener(null);
        }
        viewGroup.addView(viewGroup2);
        return viewGroup2;
    }

    public void setCarList(List<CarInfo> list) {
        this.carList = list;
        notifyDataSetChanged();
    }

    public void setOnCarListener(CarPageListener carPageListener) {
        this.listener = carPageListener;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(@NonNull Object obj) {
        // POSITION_NONE makes the pager discard and recreate every page on each
        // notifyDataSetChanged, so cards never show stale cars after setCarList.
        return -2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }
}
