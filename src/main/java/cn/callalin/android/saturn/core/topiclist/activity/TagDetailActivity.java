/*
 * Shows one tag's screen, built in code: a top bar, a header with logo, name, counts and a
 * subscribe button, two publish buttons, and a content area where the tag's list fragment is
 * added. onCreate reads TagDetailParams from the launch Intent and starts the tag-detail request.
 * showTagDetail fills the header and, on its first call with data, picks and adds the list
 * fragment and registers a scroll listener. Subscribing and publishing stop when the data is
 * missing or when ActivityHelper.requireLogin returns true.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.activity.SaturnActivity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.topiclist.fragment.BaseTopicListFragment;
import cn.callalin.android.saturn.core.topiclist.fragment.SameCityFragment;
import cn.callalin.android.saturn.core.topiclist.fragment.SchoolFragment;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TagDetailParams;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.shared.api.TagApiClient;

/**
 * A tag's page: its picture, name and counts, subscribing, sharing, publishing on it, and its
 * topics (a city's or a driving school's page for those tags).
 */
public class TagDetailActivity extends SaturnActivity {
    /**
     * Key under which launch stores the Serializable TagDetailParams that onCreate reads back.
     */
    public static final String EXTRA_PARAMS = "__tag_detail_params__";
    /** The tag type of the city page and of the driving school page. */
    public static final int TYPE_CITY = 6;
    /**
     * Compared with the loaded tag's type in showTagDetail, as is TYPE_CITY.
     */
    public static final int TYPE_SCHOOL = 8;

    TagDetailParams params;
    /**
     * Null until the request fills it; showTagDetail, updateSubscribeView, subscribe and publish
     * each check for null before use.
     */
    TagDetailJsonData tagDetailJsonData;
    View loadingView;
    View loadingProgress;
    /**
     * The list fragment, created once by showTagDetail; when it is non-null, the list has already
     * been added.
     */
    BaseTopicListFragment controller;
    /**
     * True between onResume and onPause.
     */
    boolean visible;
    private ImageView logoView;
    private TextView nameView;
    private TextView countView;
    private TextView subscribeView;
    private View topView;
    private TagTopicListScrollListener scrollListener;

    public static void launch(Context context, TagDetailParams params) {
        Intent intent = new Intent(context, TagDetailActivity.class).putExtra(EXTRA_PARAMS, params);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (TagDetailParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        // Without params there is nothing to show, so the screen closes before any view is built.
        if (params == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(24, 0, 24, 0);
        bar.addView(button("关闭", new TagCloseClickListener(this)));
        // An empty view with weight 1 pushes the search and share buttons to the far end of the
        // bar.
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button("搜索", new TagSearchClickListener(this)));
        bar.addView(button("分享", new TagShareClickListener(this)));
        // -1 is MATCH_PARENT; the bar is 120 px tall.
        root.addView(bar, new LinearLayout.LayoutParams(-1, 120));
        LinearLayout head = new LinearLayout(this);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(32, 16, 32, 16);
        logoView = new ImageView(this);
        head.addView(logoView, new LinearLayout.LayoutParams(120, 120));
        LinearLayout names = new LinearLayout(this);
        names.setOrientation(LinearLayout.VERTICAL);
        names.setPadding(24, 0, 0, 0);
        nameView = new TextView(this);
        nameView.setTextSize(18);
        nameView.setTextColor(0xFF333333);
        names.addView(nameView);
        countView = new TextView(this);
        countView.setTextColor(0xFF999999);
        names.addView(countView);
        head.addView(names, new LinearLayout.LayoutParams(0, -2, 1));
        subscribeView = button("订阅", v -> subscribe());
        head.addView(subscribeView);
        root.addView(head);
        LinearLayout actions = new LinearLayout(this);
        actions.addView(button("发帖", new TagFirstActionClickListener(this)), new LinearLayout.LayoutParams(0, -2, 1));
        actions.addView(button("提问", new TagSecondActionClickListener(this)), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(actions);
        FrameLayout content = new FrameLayout(this);
        // showTagDetail adds the list fragment into this container by R.id.content; the loading
        // view and the back-to-top button sit in the same FrameLayout.
        content.setId(R.id.content);
        // Height 0 with weight 1 gives the content all the height left under the bar, header and
        // action row.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        loadingView = new FrameLayout(this);
        loadingProgress = new ProgressBar(this);
        ((FrameLayout) loadingView).addView(loadingProgress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        content.addView(loadingView, new FrameLayout.LayoutParams(-1, -1));
        topView = button("回到顶部", new TagScrollTopClickListener(this));
        // Hidden until onTopicListScrolled shows it.
        topView.setVisibility(View.GONE);
        content.addView(topView, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        // Started last, after setContentView, so the views that showTagDetail and
        // updateSubscribeView write to already exist.
        ApiExecutor.execute(new TagDetailApiCallback(this, this));
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
    }

    /**
     * Shows the tag's data and, the first time, its list: the city page, the driving school page
     * or the tag's topics.
     */
    final void showTagDetail() {
        // Nothing is shown until the data has arrived.
        if (tagDetailJsonData == null) {
            return;
        }
        nameView.setText(tagDetailJsonData.getLabelName());
        // For example, 12 topics and 3 members show as "12话题 · 3成员".
        countView.setText(tagDetailJsonData.getTopicCount() + "话题 · " + tagDetailJsonData.getMemberCount() + "成员");
        ImageLoadHelper.displayImage(tagDetailJsonData.getLogo(), logoView);
        // The header is refreshed on every call, but the list fragment is added only once.
        if (controller != null) {
            return;
        }
        // The city type is checked first, so a city-type tag with a school code still gets
        // SameCityFragment. Any other tag gets SchoolFragment when its type is the school type or
        // the launch params carry a school code above 0, and the plain topic list otherwise.
        if (tagDetailJsonData.getTagType() == TYPE_CITY) {
            controller = new SameCityFragment();
        } else if (tagDetailJsonData.getTagType() == TYPE_SCHOOL || params.getSchoolCode() > 0) {
            controller = new SchoolFragment();
        } else {
            controller = new BaseTopicListFragment();
        }
        controller.setArguments(BaseTopicListFragment.buildArguments(tagDetailJsonData.getTagId()));
        // commitAllowingStateLoss goes ahead even after the activity state has been saved, where
        // commit would throw; the addition is then not part of the saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.content, controller).commitAllowingStateLoss();
        // The listener is given the new fragment and is registered with TopicDataManager after the
        // fragment has been added.
        scrollListener = new TagTopicListScrollListener(this, controller);
        TopicDataManager.getInstance().addListener(scrollListener);
    }

    final void onRequestFinished() {
        // A tag that is still null here means the request brought nothing, which is shown as a
        // toast.
        if (tagDetailJsonData == null) {
            ToastUtils.showToast("标签加载失败");
        }
    }

    final void updateSubscribeView() {
        // Missing data shows the unsubscribed label.
        boolean subscribed = tagDetailJsonData != null && tagDetailJsonData.isSubscribed();
        subscribeView.setText(subscribed ? "已订阅" : "订阅");
    }

    private void subscribe() {
        if (tagDetailJsonData == null || ActivityHelper.requireLogin("订阅标签")) {
            return;
        }
        // The request asks for the opposite of the current state; tagId is read now, before the
        // task runs.
        final boolean subscribe = !tagDetailJsonData.isSubscribed();
        final TagSubscribeCallback callback = new TagSubscribeCallback(this);
        final long tagId = tagDetailJsonData.getTagId();
        // The API call runs through CallalinConfig.execute, and both the result and any error come
        // back through ToastUtils.post.
        CallalinConfig.execute(() -> {
            try {
                new TagApiClient().subscribe(tagId, subscribe);
                ToastUtils.post(() -> {
                    // The local flag flips only after the call succeeded, so a failure leaves the
                    // shown state as it was; callback.onSuccess gets an empty list.
                    tagDetailJsonData.setSubscribed(subscribe);
                    callback.onSuccess(new java.util.ArrayList<>());
                });
            } catch (Exception e) {
                // Failures are reported to ErrorReporter and handed to the callback's onException.
                ErrorReporter.e(e);
                ToastUtils.post(() -> callback.onException(e));
            }
        });
    }

    final void recordCloseClick() {
        // The id comes from the launch params, so it is there even while tagDetailJsonData is
        // still null, which is passed on as it is.
        new TagIdTypeCollector(this, params.getTagId()).log("标签页-点击关闭", tagDetailJsonData);
    }

    /** Publishes a topic on this tag. */
    final void onFirstActionClick() {
        publish(100, "标签页-点击发帖");
    }

    /** Asks a question on this tag. */
    final void onSecondActionClick() {
        publish(105, "标签页-点击提问");
    }

    private void publish(int topicType, String event) {
        // The same guard as subscribe: missing data or requireLogin returning true stops here.
        if (tagDetailJsonData == null || ActivityHelper.requireLogin("标签页发帖")) {
            return;
        }
        // The event is logged before the publish screen opens; the tag becomes both a tag of the
        // new topic and its main tag.
        new TagIdTypeListAdder(this, tagDetailJsonData.getTagId()).log(event, tagDetailJsonData);
        TagDetailNavigator.openPublish(new NewTopicParams.Builder(topicType, tagDetailJsonData.getTagId())
                .addTag(tagDetailJsonData).setMainTagData(tagDetailJsonData).build());
    }

    /** A scroll of the list: the back-to-top button shows once the first rows are gone. */
    final void onTopicListScrolled(ListView listView, int dy) {
        // dy is compared with 5: a dy of 6 shows the button, while 5 or less hides it.
        topView.setVisibility(dy > 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getStatName() {
        // The same name that BaseTopicListFragment.getStatName returns.
        return "标签详情页";
    }
}
