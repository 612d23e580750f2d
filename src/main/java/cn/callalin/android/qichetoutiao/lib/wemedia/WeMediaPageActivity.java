/*
 * onCreate reads the author id and wires the views, the subscribe button and two
 * WeMediaNewsFragment tabs. It then starts a request for the author's WeMediaEntity, whose success
 * calls showHeader. showHeader fills the title, subtitle and subscribe state, loads the avatar and
 * rebuilds the tag row. The button's state comes first from SubscribeManager and then from the
 * server. The floating view asks through SubscribeEventManager, where the page keeps
 * subscribeCallback registered from onCreate to onDestroy.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.optimus.lib.views.TabView;
import cn.callalin.android.qichetoutiao.lib.NoSaveStateBaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.SubscribeManager;
import cn.callalin.android.qichetoutiao.lib.api.SubscribeApi;
import cn.callalin.android.qichetoutiao.lib.api.WeMediaArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.WeMediaEntity;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An author's page: the header (avatar, name, followers, the subscribe button) folds into the
 * title bar as the page scrolls; below, the author's tags and articles in two tabs (all, videos).
 */
public class WeMediaPageActivity extends NoSaveStateBaseActivity {
    long weMediaId;
    SubscribeHelper subscribeHelper;
    /**
     * Index into tagViews of the tag matching selectedTagId, set while showHeader rebuilds the
     * tags.
     */
    int selectedTagIndex;
    /**
     * -1 matches the id "-1" of the synthetic all tag, so that tag starts checked.
     */
    long selectedTagId = -1;
    String firstTabTagName;
    String secondTabTagName;
    final List<CheckedTextView> tagViews = new ArrayList<>();
    final List<String> tabTypes = Arrays.asList("all", "video");
    /**
     * Fixed order, matching the two tab titles; the pager adapter hands out these same instances.
     */
    final List<Fragment> fragments = new ArrayList<>();
    HorizontalScrollView tagScrollView;
    ViewPager viewPager;
    View floatingView;
    View topBarView;
    ImageView headerBackgroundImage;
    ImageView avatarImage;
    private boolean pageDestroyed;
    private final SubscribeCallback subscribeCallback = new SubscribeCallback(this);

    /**
     * A context that is not an Activity has no task to start in, so NEW_TASK is added.
     */
    public static void launch(Context context, long weMediaId) {
        Intent intent = new Intent(context, WeMediaPageActivity.class).putExtra("we_media_id", weMediaId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Subscribes to the author on the server; the button shows the state. */
    class SubscribeHelper {
        final Button button;

        SubscribeHelper(Button button) {
            this.button = button;
            button.setOnClickListener(v -> {
                // A Boolean TRUE tag, set by show, marks the author as subscribed; clicks then do
                // nothing.
                if (!Boolean.TRUE.equals(button.getTag())) {
                    subscribe();
                }
            });
        }

        void show(boolean subscribed) {
            // The plain tag holds the state and the keyed tag holds the text; saving the text lets
            // the collapse and expand runnables restore the current label.
            button.setTag(subscribed);
            button.setText(subscribed ? "已订阅" : "订阅");
            button.setTag(R.id.subscribe_button_text, button.getText());
        }

        void subscribe() {
            // The server call runs on CallalinConfig's executor; the button update and the
            // broadcast are posted back through ToastUtils.post only after it returns.
            CallalinConfig.execute(() -> {
                try {
                    new SubscribeApi().updateSubscribe(true, String.valueOf(weMediaId), 4);
                    ToastUtils.post(() -> {
                        show(true);
                        // Local broadcast carrying the id as a string and type 4, the same pair
                        // passed to updateSubscribe.
                        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.android.qichetoutiao.add_subscribe")
                                .putExtra("objectId", String.valueOf(weMediaId)).putExtra("type", 4));
                    });
                } catch (Exception e) {
                    // Any failure leaves the button unchanged, logs the error and shows a toast
                    // asking the user to log in.
                    LogUtils.e("WeMediaPageActivity", e);
                    ToastUtils.post(() -> ToastUtils.showToast("订阅失败，请先登录"));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__activity_we_media_page);
        weMediaId = getIntent().getLongExtra("we_media_id", 0);
        topBarView = findViewById(R.id.toutiao__title_bar);
        headerBackgroundImage = findViewById(R.id.header_image);
        avatarImage = findViewById(R.id.avatar);
        tagScrollView = findViewById(R.id.toutiao__wemedia_tag_scroll);
        viewPager = findViewById(R.id.toutiao__home_view_pager);
        floatingView = findViewById(R.id.toutiao__wemedia_floating);
        floatingView.setTag(true);
        // The floating view does not call subscribeHelper directly but goes through
        // SubscribeEventManager, so every registered listener hears it, this page's
        // subscribeCallback among them.
        floatingView.setOnClickListener(v -> SubscribeEventManager.requestSubscribe(weMediaId));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        subscribeHelper = new SubscribeHelper(findViewById(R.id.subscribe_btn));
        // The local SubscribeManager state shows until the server's header arrives.
        subscribeHelper.show(SubscribeManager.getInstance().isSubscribed(String.valueOf(weMediaId), 4));
        SubscribeEventManager.register(subscribeCallback);
        fragments.add(WeMediaNewsFragment.newInstance(weMediaId, 0, null, null, "自媒体-全部", true));
        fragments.add(WeMediaNewsFragment.newInstance(weMediaId, 0, null, "video", "自媒体-视频", true));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        TabView tabs = findViewById(R.id.toutiao__home_tab_view);
        tabs.setTabs(Arrays.asList("全部", "视频"));
        // A tab click moves the pager, and the page listener updates the tab, keeping both in step
        // whether the user taps or swipes.
        tabs.setOnTabClickListener((tabView, index, title) -> viewPager.setCurrentItem(index));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setSelectedIndex(position);
            }
        });
        // PageLayoutCallback removes itself on its first call, so it acts after the first layout
        // only.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new PageLayoutCallback(this));
        ApiTasks.execute(new ApiContext<WeMediaPageActivity, WeMediaEntity>(this) {
            @Override
            public WeMediaEntity request() throws Exception {
                return new WeMediaArticleApi(weMediaId).getWeMedia();
            }

            @Override
            public void onApiSuccess(WeMediaEntity data) {
                showHeader(data);
            }
        });
    }

    void showHeader(WeMediaEntity entity) {
        ((TextView) findViewById(R.id.title)).setText(entity.name);
        ((TextView) findViewById(R.id.subtitle)).setText(entity.fansCount + "人订阅  " + (entity.description == null ? "" : entity.description));
        // Subscribed if either the server or the local SubscribeManager says so.
        subscribeHelper.show(entity.subscribed || SubscribeManager.getInstance().isSubscribed(String.valueOf(weMediaId), 4));
        if (entity.avatar != null) {
            ImageLoader.displayImage(entity.avatar, avatarImage, null, new AvatarImageLoadListener(this), null);
        }
        LinearLayout tags = findViewById(R.id.toutiao__detail_tags);
        // Clearing both the views and tagViews lets showHeader run again without duplicating tags.
        tags.removeAllViews();
        tagViews.clear();
        List<WeMediaEntity.WeMediaTag> list = new ArrayList<>();
        // A synthetic all tag with id "-1" always comes first: tags A and B from the server give
        // three views, with all at index 0.
        WeMediaEntity.WeMediaTag all = new WeMediaEntity.WeMediaTag();
        all.weMediaTagId = "-1";
        all.name = "全部";
        list.add(all);
        if (entity.tags != null) {
            list.addAll(entity.tags);
        }
        for (WeMediaEntity.WeMediaTag tag : list) {
            CheckedTextView view = (CheckedTextView) LayoutInflater.from(this).inflate(R.layout.toutiao__item_we_media_tag, tags, false);
            view.setText(tag.name);
            // Ids compare as strings, so a selectedTagId of -1 becomes "-1" and checks the all
            // tag.
            view.setChecked(tag.weMediaTagId.equals(String.valueOf(selectedTagId)));
            if (view.isChecked()) {
                selectedTagIndex = tagViews.size();
            }
            view.setOnClickListener(new TagClickListener(this, view, tag));
            tags.addView(view);
            tagViews.add(view);
        }
        // Added after the tag views exist, so it sees them on the next layout pass.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new TabScrollOnLayoutListener(this));
    }

    boolean isPageDestroyed() {
        return pageDestroyed;
    }

    @Override
    protected void onDestroy() {
        // Set before unregistering and before super, so callbacks still in flight can learn
        // through isPageDestroyed that the page is gone.
        pageDestroyed = true;
        SubscribeEventManager.unregister(subscribeCallback);
        super.onDestroy();
    }

    @Override
    public String getStatName() {
        return "自媒体主页";
    }
}
