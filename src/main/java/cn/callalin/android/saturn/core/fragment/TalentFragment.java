/*
 * Loads a tag's talent page from the server off the main thread and lays it out as sections of
 * user rows, each under a heading. reloadData starts TalentPageLoader once the views exist, and
 * showTalentPage rebuilds the list from the result. An account listener and a local follow-change
 * receiver are registered in onCreate and removed in onDestroy. Each row's follow button calls
 * FollowingManager in the background, and updateFollowView sets the button's text and color from
 * the user's follow status.
 */
package cn.callalin.android.saturn.core.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.listener.AccountListener;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.saturn.core.api.data.UserLocationJsonData;
import cn.callalin.android.saturn.core.api.data.club.TalentPageJsonData;
import cn.callalin.android.saturn.core.manager.FollowingManager;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.sdk.data.UserRankJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * A tag's talents (argument "tag_id"): its leader, its managers and its most active users, each
 * with a follow button. Signing in or out loads the page again.
 */
public class TalentFragment extends StatFragment {
    long tagId;
    final TalentApi talentApi = new TalentApi();
    TalentPageJsonData talentPageData;
    LinearLayout contentLayout;
    View progressBar;
    private final AccountListener accountListener = new AccountStateListener(this);
    private final BroadcastReceiver followReceiver = new FollowStatusReceiver(this);

    /**
     * Requests the talent page for one tag id; the declared exceptions are the API, HTTP and
     * internal failures that getData can throw.
     */
    public static class TalentApi extends BaseApi {
        public TalentPageJsonData getTalentPage(long tagId) throws cn.callalin.android.core.api.exception.ApiException,
                cn.callalin.android.core.api.exception.HttpException, cn.callalin.android.core.api.exception.InternalException {
            return getData("/api/open/tag/talent.htm", TalentPageJsonData.class, "tagId", tagId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the tag id is 0.
        tagId = getArguments() == null ? 0 : getArguments().getLong("tag_id");
        AccountManager.getInstance().addListener(accountListener);
        // Listens on the local broadcast manager for FollowingManager's change action, which
        // attention sends after every follow attempt.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(followReceiver, new IntentFilter(FollowingManager.ACTION_ATTENTION_CHANGE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeListener(accountListener);
        // Removing both here balances onCreate, so neither the account manager nor the broadcast
        // manager keeps a reference to this fragment.
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(followReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ScrollView scroll = new ScrollView(inflater.getContext());
        contentLayout = new LinearLayout(inflater.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(contentLayout);
        root.addView(scroll);
        progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // The first load starts as soon as the views exist.
        reloadData();
        return root;
    }

    final void reloadData() {
        // Does nothing until onCreateView has set progressBar, because the result needs
        // contentLayout; the progress bar is shown when the load starts.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            CallalinConfig.execute(new TalentPageLoader(this));
        }
    }

    final void showTalentPage(TalentPageJsonData page) {
        talentPageData = page;
        // Rows are rebuilt from scratch on each call, so a reload replaces the list rather than
        // adding to it.
        contentLayout.removeAllViews();
        if (page.getLeader() != null) {
            section("会长");
            row(page.getLeader());
        }
        // A heading is added only when its list holds at least one user, and a null leader adds
        // nothing.
        if (page.getManagers() != null && !page.getManagers().isEmpty()) {
            section("管理员");
            for (UserLocationJsonData user : page.getManagers()) {
                row(user);
            }
        }
        if (page.getDarenList() != null && !page.getDarenList().isEmpty()) {
            section("达人");
            for (UserRankJsonData rank : page.getDarenList()) {
                // Ranked entries show only their user record.
                row(rank.getUser());
            }
        }
    }

    private void section(String title) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setPadding(32, 24, 32, 8);
        view.setTextColor(0xFF999999);
        contentLayout.addView(view);
    }

    private void row(final UserLocationJsonData user) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(32, 16, 32, 16);
        TextView name = new TextView(getContext());
        name.setText(user.getName());
        name.setOnClickListener(v -> TagDetailNavigator.openUserProfile(user.getUserId()));
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
        TextView follow = new TextView(getContext());
        // The user id is set as the button's view tag, which ties the button to its user.
        follow.setTag(user.getUserId());
        follow.setPadding(24, 8, 24, 8);
        follow.setOnClickListener(v -> {
            // Nothing happens when the user must sign in first or already follows (status 1);
            // otherwise the blocking follow call runs on a background thread.
            if (!ActivityHelper.requireLogin("达人页关注") && user.getFollowStatus() != 1) {
                CallalinConfig.execute(() -> FollowingManager.getInstance().attention(user.getUserId()));
            }
        });
        updateFollowView(follow, user);
        row.addView(follow);
        contentLayout.addView(row);
    }

    final void updateFollowView(TextView view, UserLocationJsonData user) {
        // Status 1 means followed and shows in the muted color also used for section headings; any
        // other value shows the follow prompt in the accent color.
        view.setText(user.getFollowStatus() == 1 ? "已关注" : "+关注");
        view.setTextColor(user.getFollowStatus() == 1 ? 0xFF999999 : 0xFF3A8EE6);
    }

    @Override
    public String getStatName() {
        return "达人页";
    }
}
