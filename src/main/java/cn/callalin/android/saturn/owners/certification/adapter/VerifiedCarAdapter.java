/*
 * Backs a ViewPager with one TextView page for each certified car, built on demand and removed
 * when the pager destroys it. setData replaces the list. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt on each refresh.
 */
package cn.callalin.android.saturn.owners.certification.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.sdk.model.CarVerifyListJsonData;

/**
 * One page a car the user certified: its name, plate and where its certification stands.
 */
public class VerifiedCarAdapter extends PagerAdapter {
    private final Context context;
    private List<CarVerifyListJsonData> data = new ArrayList<>();

    public VerifiedCarAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarVerifyListJsonData> data) {
        // null is replaced by an empty list, so getCount and instantiateItem never meet a null
        // list.
        this.data = data == null ? new ArrayList<CarVerifyListJsonData>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CarVerifyListJsonData car = data.get(position);
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        // Status 2 shows the first label, 1 shows the second, and any other value shows the third.
        // A null name or plate shows as the text "null".
        page.setText(car.getCarName() + "\n" + car.getCarNo() + "\n" + (car.getStatus() == 2 ? "已认证" : car.getStatus() == 1 ? "审核中" : "未通过"));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and recreate every page after notifyDataSetChanged, so new data
        // appears even on pages already built.
        return POSITION_NONE;
    }
}
