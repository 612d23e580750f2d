/*
 * Builds a paged, cursor-driven topic list whose header is assembled in code from the top view,
 * two counts, an album line, two tabs and a hidden ask-empty view. One ProfilePresenter model is
 * shared by the header, the tabs and the fetcher. It holds the user id, host mode, selected tab
 * and loaded user, so a tab click changes what the next fetch asks for. loadProfile fetches the
 * user in the background and posts the header binding back before touching views. Four local
 * broadcast receivers are registered in onCreate and unregistered in onDestroy.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.common.adapter.TopicListAdapter;
import cn.callalin.android.saturn.core.activity.AlbumActivity;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListData;
import cn.callalin.android.saturn.core.user.event.UserInfoEventBus;
import cn.callalin.android.saturn.core.user.model.UserProfileAskEmptyModel;
import cn.callalin.android.saturn.core.user.model.UserProfileExtraModel;
import cn.callalin.android.saturn.core.user.model.UserProfileModel;
import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;
import cn.callalin.android.saturn.core.user.profile.UserProfileAskEmptyPresenter;
import cn.callalin.android.saturn.core.user.profile.UserProfileExtraPresenter;
import cn.callalin.android.saturn.core.user.profile.UserProfileTopPresenter;
import cn.callalin.android.saturn.core.user.scroll.ScrollCallback;
import cn.callalin.android.saturn.core.user.view.UserProfileExtraView;
import cn.callalin.android.saturn.core.user.view.UserProfileTopView;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;
import cn.callalin.android.saturn.sdk.data.UserJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;
import cn.callalin.android.saturn.shared.tag.data.TagTopicLoader;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;
import lib.ui.framework.paging.list.fragment.PagingListFragment;

/**
 * A user's page (argument "__user_id__"): the header with the user's profile, then their topics
 * or their questions. Login, logout, profile edits and deleted topics update it.
 */
public class UserProfileFragment extends PagingListFragment<TopicItemViewModel> {
    /**
     * Argument key for the viewed user's id; start writes it and onCreate reads it.
     */
    public static final String ARG_USER_ID = "__user_id__";
    /**
     * Local broadcast action that videoTabReceiver listens for.
     */
    public static final String ACTION_VIDEO_TAB_LOADING = "cn.callalin.android.saturn.ACTION_VIDEO_TAB_LOADING";

    /**
     * Its model is set in onCreate, before any view callback, fetch or click reads it.
     */
    final ProfilePresenter profilePresenter = new ProfilePresenter();
    PagingListAdapter<TopicItemViewModel> topicAdapter;
    /**
     * The root FrameLayout from onCreateView, cast in onInflated.
     */
    FrameLayout loadingContainer;
    private UserProfileTopPresenter topPresenter;
    private UserProfileExtraPresenter extraPresenter;
    private UserProfileAskEmptyPresenter askEmptyPresenter;
    private TextView topicTab;
    private TextView askTab;
    private TextView albumView;
    private ScrollCallback scrollCallback;
    /**
     * The receivers are created once per fragment, and the same objects are registered and later
     * unregistered; fresh instances at unregister time would leave the first ones registered.
     */
    private final BroadcastReceiver loginLogoutReceiver = new LoginLogoutReceiver(this);
    private final BroadcastReceiver reloadReceiver = new ReloadReceiver(this);
    private final BroadcastReceiver topicDeletedReceiver = new TopicDeletedReceiver(this);
    private final BroadcastReceiver videoTabReceiver = new VideoTabLoadingReceiver(this);

    /**
     * Opens the user's page; a null id is the signed-in user's.
     */
    public static void start(Context context, String userId) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        FragmentContainerActivity.start(context, UserProfileFragment.class, "个人主页", args);
    }

    /**
     * Holds the page's model; code in this package sets the field directly, while others read it
     * through the getter.
     */
    public static class ProfilePresenter {
        UserProfileModel model;

        public UserProfileModel getUserProfileModel() {
            return model;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle and a missing key both give null, which then falls back to the
        // signed-in id.
        String userId = getArguments() == null ? null : getArguments().getString(ARG_USER_ID);
        // getCurrentUser is read only when logged in; when logged out, "me" stays null.
        String me = AccountManager.getInstance().isLogin() ? AccountManager.getInstance().getCurrentUser().getCallalinId() : null;
        if (userId == null) {
            userId = me;
        }
        // Host mode holds only when the id equals the signed-in id. Viewing "a" while signed in as
        // "a" gives true, and a null id never does. The model is built even for a null id so later
        // reads find an object.
        profilePresenter.model = new UserProfileModel(userId, userId != null && userId.equals(me));
        // A null id here means no argument and no login, so the page closes at once. The receivers
        // below are still registered and are removed again in onDestroy.
        if (userId == null && getActivity() != null) {
            ToastUtils.showToast("用户不存在");
            getActivity().finish();
        }
        // One filter carries both the login and the logout actions to the same receiver.
        IntentFilter account = new IntentFilter(AccountManager.ACTION_LOGINED);
        account.addAction(AccountManager.ACTION_LOGOUT);
        CallalinConfig.getLocalBroadcastManager().registerReceiver(loginLogoutReceiver, account);
        CallalinConfig.getLocalBroadcastManager().registerReceiver(reloadReceiver, new IntentFilter(UserInfoEventBus.ACTION_USER_INFO_CHANGED));
        CallalinConfig.getLocalBroadcastManager().registerReceiver(topicDeletedReceiver, new IntentFilter("cn.callalin.android.saturn_ACTION_TOPIC_DELETED"));
        CallalinConfig.getLocalBroadcastManager().registerReceiver(videoTabReceiver, new IntentFilter(ACTION_VIDEO_TAB_LOADING));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{loginLogoutReceiver, reloadReceiver, topicDeletedReceiver, videoTabReceiver}) {
            CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        // Taken before super.onInflated; the cast holds because onCreateView returns a
        // FrameLayout.
        loadingContainer = (FrameLayout) view;
        super.onInflated(view, savedInstanceState);
        // The header stacks, from top to bottom, the top view, the extra counts, the album line,
        // the tab row and the ask-empty view.
        LinearLayout header = new LinearLayout(view.getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        UserProfileTopView topView = new UserProfileTopView(view.getContext());
        header.addView(topView);
        topPresenter = new UserProfileTopPresenter(topView);
        UserProfileExtraView extraView = new UserProfileExtraView(view.getContext());
        header.addView(extraView);
        extraPresenter = new UserProfileExtraPresenter(extraView);
        albumView = new TextView(view.getContext());
        albumView.setPadding(32, 16, 32, 16);
        albumView.setOnClickListener(v -> {
            // The user is null until loadProfile has finished, so taps made before then do
            // nothing.
            UserJsonData user = profilePresenter.model.getUserJsonData();
            if (user != null) {
                AlbumActivity.start(v.getContext(), user.getCallalinId(), user.getAlbumCount());
            }
        });
        header.addView(albumView);
        LinearLayout tabs = new LinearLayout(view.getContext());
        // Each tab stores a key that the fetcher later sends as the "tab" parameter.
        topicTab = tab(tabs, "帖子", "topic");
        askTab = tab(tabs, "问答", "ask");
        header.addView(tabs);
        UserProfileAskEmptyPresenter.AskEmptyView askEmptyView = new UserProfileAskEmptyPresenter.AskEmptyView(view.getContext());
        // Hidden until showEmptyView finds the ask tab empty.
        askEmptyView.setVisibility(View.GONE);
        header.addView(askEmptyView);
        askEmptyPresenter = new UserProfileAskEmptyPresenter(askEmptyView);
        // Added as a non-selectable header, so it scrolls with the rows and taps on it are not
        // treated as item clicks.
        getListView().addHeaderView(header, null, false);
        // A new ListScrollListener is made for each scroll change, and only while
        // setScrollCallback has given a callback.
        getListView().getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (scrollCallback != null) {
                new ListScrollListener(this, scrollCallback).onScrollChanged();
            }
        });
        // markTabs needs both tabs to exist; loadProfile then starts the header fetch.
        markTabs();
        loadProfile();
    }

    /**
     * Adds one tab to the row. A click stores name as the selected tab, recolors both tabs and
     * reloads the list, so the fetcher requests that tab.
     */
    private TextView tab(LinearLayout tabs, String text, final String name) {
        TextView tab = new TextView(tabs.getContext());
        tab.setText(text);
        tab.setPadding(32, 24, 32, 24);
        tab.setOnClickListener(v -> {
            profilePresenter.model.getShowUserProfileConfig().setSelectedTabName(name);
            markTabs();
            reload();
        });
        tabs.addView(tab);
        return tab;
    }

    private void markTabs() {
        // Any name other than "ask", null included, counts as the topic tab; the selected tab gets
        // 0xFF3A8EE6 and the other 0xFF666666.
        boolean ask = "ask".equals(profilePresenter.model.getShowUserProfileConfig().getSelectedTabName());
        topicTab.setTextColor(ask ? 0xFF666666 : 0xFF3A8EE6);
        askTab.setTextColor(ask ? 0xFF3A8EE6 : 0xFF666666);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    protected int getLayoutResId() {
        // No layout resource; onCreateView builds the views in code instead.
        return 0;
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The list takes android.R.id.list and fills the root; the root becomes loadingContainer
        // in onInflated.
        RefreshListView list = new RefreshListView(inflater.getContext());
        list.setId(android.R.id.list);
        root.addView(list, new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    @Override
    protected PagingListAdapter<TopicItemViewModel> createAdapter() {
        // The adapter is kept in a package field as well as returned to the framework.
        topicAdapter = new TopicListAdapter(true, PageLocation.userTopicList);
        return topicAdapter;
    }

    @Override
    protected DataFetcher<TopicItemViewModel> createFetcher() {
        return new DataFetcher<TopicItemViewModel>() {
            @Override
            protected List<TopicItemViewModel> requestData(PageModel page) {
                UserProfileModel model = profilePresenter.model;
                try {
                    TopicListData data = new ProfileApi().topics(model.getUserId(), model.getShowUserProfileConfig().getSelectedTabName(), page.getCursor());
                    page.setNextPageCursor(data.isHasMore() ? data.getCursor() : null);
                    List<TopicItemViewModel> list = new ArrayList<>();
                    // A null item list gives an empty page instead of a failure.
                    if (data.getItemList() != null) {
                        for (TopicListJsonData topic : data.getItemList()) {
                            list.add(TagTopicLoader.toViewModel(topic, 0, PageLocation.userTopicList));
                        }
                    }
                    return list;
                } catch (Exception e) {
                    ErrorReporter.e(e);
                    return null;
                }
            }
        };
    }

    @Override
    protected PageModel.PageMode getMode() {
        // Cursor paging matches the fetcher, which passes and stores server cursors.
        return PageModel.PageMode.CURSOR;
    }

    @Override
    protected void showEmptyView() {
        // On the ask tab, the header's ask-empty view shows instead of the list's own empty view;
        // its model uses tag 0 and the page's host mode.
        boolean ask = "ask".equals(profilePresenter.model.getShowUserProfileConfig().getSelectedTabName());
        if (ask) {
            askEmptyPresenter.view.getView().setVisibility(View.VISIBLE);
            askEmptyPresenter.bind(new UserProfileAskEmptyModel(0, profilePresenter.model.isHostMode()));
        } else {
            super.showEmptyView();
        }
    }

    @Override
    protected void onLoadSuccess(PageModel pageModel, List<TopicItemViewModel> data) {
        // A successful load hides the ask-empty view, for example after switching from an empty
        // ask tab back to topics.
        askEmptyPresenter.view.getView().setVisibility(View.GONE);
        super.onLoadSuccess(pageModel, data);
    }

    /**
     * Loads the user's profile again, then the list from its first page.
     */
    final void reloadProfile() {
        // The profile fetch runs in the background, while refresh restarts the list from its first
        // page.
        loadProfile();
        refresh();
    }

    private void loadProfile() {
        final UserProfileModel model = profilePresenter.model;
        // The request runs through CallalinConfig.execute; the result comes back through
        // ToastUtils.post before any view is touched.
        CallalinConfig.execute(() -> {
            try {
                final UserJsonData user = new ProfileApi().profile(model.getUserId());
                ToastUtils.post(() -> {
                    // The model is updated even when detached, so the album click and later binds
                    // read the newest user.
                    model.setUserJsonData(user);
                    if (isAdded()) {
                        bindUserProfile(model);
                    }
                });
            } catch (Exception e) {
                // On failure the header keeps what it showed and a toast gives the described
                // error.
                ErrorReporter.e(e);
                ToastUtils.showToast(ExceptionUtils.describe(e));
            }
        });
    }

    final void bindUserProfile(UserProfileModel model) {
        // Skips binding before the user loads or before onInflated has made the presenters;
        // topPresenter stands for all three.
        if (model.getUserJsonData() == null || topPresenter == null) {
            return;
        }
        topPresenter.bind(new UserProfileTopViewModel(model.getUserJsonData(), model.isHostMode()));
        // The user's like and medal counts fill the two counts under the header.
        extraPresenter.bind(new UserProfileExtraModel("获赞", model.getUserJsonData().getZanCount(), "勋章", model.getUserJsonData().getMedalCount()));
        albumView.setText("相册 " + model.getUserJsonData().getAlbumCount());
    }

    @Override
    public String getStatName() {
        return "个人主页";
    }

    static class ProfileApi extends BaseApi {
        UserJsonData profile(String userId) throws Exception {
            // The viewed user's id is sent as "profileUserId".
            return getData("/api/open/user/profile.htm", UserJsonData.class, "profileUserId", userId);
        }

        TopicListData topics(String userId, String tab, String cursor) throws Exception {
            // Same user parameter, plus the tab key and the paging cursor.
            return getData("/api/open/user/topic-list.htm", TopicListData.class, "profileUserId", userId, "tab", tab, "cursor", cursor);
        }
    }
}
