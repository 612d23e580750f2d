/*
 * Runs a four-page onboarding pager. onCreate lays the window out behind the system bars, binds
 * the views and listeners, and sets an adapter that inflates one page per background image with
 * the matching title and description. Swiping updates the dots and, on the last page, swaps the
 * indicator for the start button. Tapping start stores a versioned preference that SplashActivity
 * also reads, then opens the exam-label list or MainActivity and finishes.
 */
package cn.solvotra.android.edu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import label.LabelListHelper;

import cn.solvotra.android.edu.main.MainActivity;
import cn.selnotia.app.android.common.SelnotiaBaseActivity;

import helper.PrefHelper;

public class GuideActivity extends SelnotiaBaseActivity {

    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public TextView startButton;
    /**
     * One dot per page. Its length must match bgImages, titles and descriptions, because
     * onPageSelected treats dots.length - 1 as the last page while the adapter counts bgImages.
     */
    public ImageView[] dots = new ImageView[4];

    public int[] bgImages = new int[] {
            R.drawable.selnotia__guide_bg_1,
            R.drawable.selnotia__guide_bg_2,
            R.drawable.selnotia__guide_bg_3,
            R.drawable.selnotia__guide_bg_4,
    };

    /**
     * Indexed by page position in parallel with bgImages and descriptions, so a shorter array
     * would throw in instantiateItem.
     */
    public String[] titles = new String[] {
            "全新海量题库",
            "在线智能刷题",
            "资讯秘籍分享",
            "宝典助你上岸",
    };
    public String[] descriptions = new String[] {
            "实时更新 专业分析",
            "全真模考  在线演练",
            "备考干货 不走弯路",
            "宝典教育  精品打造",
    };

    /**
     * Forms the key show_first_guide_v1.0. Changing this value yields a new key whose default of
     * true shows the guide again.
     */
    public static final String GUIDE_VERSION = "1.0";

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getStatName() {
        return "启屏引导页";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ORs the layout flags into the current visibility, so content draws under the status and
        // navigation bars without clearing flags that are already set.
        int flag = getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flag);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.selnotia__guide_activity);
        setStatusBarColor(Color.TRANSPARENT);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);
        startButton = (TextView) findViewById(R.id.tv_start);

        dots[0] = (ImageView) findViewById(R.id.dot_1);
        dots[1] = (ImageView) findViewById(R.id.dot_2);
        dots[2] = (ImageView) findViewById(R.id.dot_3);
        dots[3] = (ImageView) findViewById(R.id.dot_4);

        initListeners();

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bgImages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated with no parent and attached by addView below. The returned view is the
                // page key, which isViewFromObject compares by identity and destroyItem removes.
                View view = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.selnotia__guide_page_layout, null, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                TextView desc = (TextView) view.findViewById(R.id.tv_desc);
                imageView.setImageResource(bgImages[position]);
                title.setText(titles[position]);
                desc.setText(descriptions[position]);
                container.addView(view);
                return view;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 消费返回事件
    }

    private void onStartClicked() {
        // Writing false makes SplashActivity.goNext, which reads the same key with a default of
        // true, skip the guide on later launches.
        PrefHelper.putBoolean("show_first_guide_v" + GUIDE_VERSION, false);

        // Same routing as the end of SplashActivity.goNext: the exam-label list while
        // show_prepare_exam is unset or true, otherwise MainActivity.
        if (PrefHelper.getBoolean("show_prepare_exam", true)) {
            LabelListHelper.open(true);
        } else {
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
        }
        finish();
    }

    private void initListeners() {
        startButton.setOnClickListener(v -> onStartClicked());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With four dots the last page is position 3. Selecting 3 hides the indicator and
                // shows start, and selecting 2 brings the dots back.
                if (position == dots.length - 1) {
                    indicatorLayout.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    indicatorLayout.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                }
                // Only the dot at the selected position gets the selected drawable, and every
                // other dot gets the unselected one.
                for (int i = 0; i < dots.length; i++) {
                    if (i == position) {
                        dots[i].setImageResource(R.drawable.selnotia__guide_indicator_select);
                    } else {
                        dots[i].setImageResource(R.drawable.selnotia__guide_indicator_unselect);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
