/*
 * Shows the medal wall for a userId, reading userId, username and showNav from saved state or from
 * arguments. Comparing the current account id with userId picks the owner view or the visitor
 * view, and each path queues its own load task plus the history and market loads. The task classes
 * read and write the package-visible fields directly: the views, username, editMode and medalList.
 * pendingTaskCount ties those tasks to the loading dialog, which closes once every counted task
 * and the setup itself have called hideLoading.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ActivityUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.ui.LoadingDialog;
import cn.callalin.android.saturn.core.ui.NavigationBarLayout;
import cn.callalin.android.saturn.core.user.data.MedalJsonData;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MedalHistView;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MedalMarketView;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MyOwnMedalView;
import cn.callalin.android.saturn.core.user.medal.mvp.view.OtherOwnMedalView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 勋章墙
 */
public class MedalFragment extends BaseFragment {
    /**
     * Whether the navigation bar shows; it also decides whether a loading dialog is created at
     * all.
     */
    private boolean showNav;

    //主页id
    String userId;
    //要显示的名称
    String username;
    MedalMarketView medalMarketView;
    //获得历史
    MedalHistView medalHistView;
    //我的勋章
    MyOwnMedalView myOwnMedalView;
    //TA的勋章
    OtherOwnMedalView otherOwnMedalView;

    /**
     * Toggled by EditModeListener and read by BindOwnMedalTask when it builds the owner model.
     */
    boolean editMode;


    /**
     * Assigned by LoadOwnMedalTask and rebuilt in the new order by EditModeListener before it is
     * saved.
     */
    List<MedalJsonData> medalList;
    private LoadingDialog loadingDialog;
    /**
     * Starts at 1 in onViewCreated and goes up once per counted load; the setup's own hideLoading
     * call removes that first 1.
     */
    private AtomicInteger pendingTaskCount;

    public static void start(String userId, String username) {
        // With no current activity the fragment is not opened and nothing is reported.
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Pages opened this way always show the navigation bar.
        FragmentContainerActivity.start(activity,
                MedalFragment.class,
                "勋章馆",
                MedalFragment.buildArguments(userId, username, true));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.saturn__fragment_meda, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("__userId__", userId);
        outState.putString("__username__", username);
        outState.putBoolean("__show_nav__", showNav);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes precedence over arguments. Both paths use the keys that buildArguments
        // and onSaveInstanceState write, and a missing flag reads as true.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("__userId__");
            username = savedInstanceState.getString("__username__");
            showNav = savedInstanceState.getBoolean("__show_nav__", true);
        } else if (getArguments() != null) {
            userId = getArguments().getString("__userId__");
            username = getArguments().getString("__username__");
            showNav = getArguments().getBoolean("__show_nav__", true);
        }

        // Without a userId the host activity is finished and no views or tasks are set up.
        if (StringUtils.isEmpty(userId)) {
            doFinish();
            return;
        }

        otherOwnMedalView = view.findViewById(R.id.other_own_medal_container);
        myOwnMedalView = view.findViewById(R.id.my_own_medal_container);
        medalHistView = view.findViewById(R.id.medal_hist_container);
        medalMarketView = view.findViewById(R.id.medal_market_container);

        //加载导航栏
        NavigationBarLayout navigationBarLayout = view.findViewById(R.id.nav);
        navigationBarLayout.setImage(navigationBarLayout.getLeftPanel(), new BackClickListener(MedalFragment.this));
        navigationBarLayout.setTitle("勋章馆");
        navigationBarLayout.setVisibility(showNav ? View.VISIBLE : View.GONE);

        AuthUser authUser = AccountManager.getInstance().getCurrentUser();
        // A signed-out user is always treated as a visitor.
        boolean isOwnMedal = authUser != null && authUser.getCallalinId().equals(userId);
        // An empty username falls back to 我 for the owner or TA for a visitor.
        if (StringUtils.isEmpty(username)) {
            username = isOwnMedal ? "我" : "TA";
        }

        if (showNav) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.showLoading("载入中...");
        }

        // Owner example: the count is 1 here, and the own, history and market loads raise it to 4.
        // The three task finally blocks and the call at the end of this method bring it back to 0,
        // and whichever comes last closes the dialog. The initial 1 stops a task that finishes
        // early from closing the dialog mid-setup.
        pendingTaskCount = new AtomicInteger(1);
        //我自己
        if (isOwnMedal) {
            otherOwnMedalView.setVisibility(View.GONE);
            myOwnMedalView.setVisibility(View.VISIBLE);
            loadOwnMedals();
            //统计
            EventLogger.onEvent("勋章墙-主人态");
        } else {
            otherOwnMedalView.setVisibility(View.VISIBLE);
            myOwnMedalView.setVisibility(View.GONE);
            loadOtherMedals();
            //统计
            EventLogger.onEvent("勋章墙-访客态");
        }
        loadMedalHistory();

        loadMarketMedals();
        hideLoading();
    }

    private void loadMedalHistory() {
        pendingTaskCount.incrementAndGet();
        CallalinConfig.execute(new LoadMedalHistTask(MedalFragment.this));
    }

    private void loadMarketMedals() {
        pendingTaskCount.incrementAndGet();
        CallalinConfig.execute(new LoadMarketMedalTask(MedalFragment.this));
    }

    private void loadOwnMedals() {
        pendingTaskCount.incrementAndGet();
        CallalinConfig.execute(new LoadOwnMedalTask(MedalFragment.this));
    }

    private void loadOtherMedals() {
        pendingTaskCount.incrementAndGet();
        CallalinConfig.execute(new LoadOtherMedalTask(MedalFragment.this));
    }

    /**
     * Not counted in pendingTaskCount, so the sync never holds the loading dialog open.
     */
    final void syncMedals() {
        CallalinConfig.execute(new SyncMedalTask(MedalFragment.this));
    }

    /**
     * Called once by setup and once by each counted load task. The dialog is dismissed only when
     * the count reaches 0, and only if one was created.
     */
    final void hideLoading() {
        int i = pendingTaskCount.decrementAndGet();
        if (i == 0 && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    final void doFinish() {
        ActivityUtils.finishActivity(getActivity());
    }

    /**
     * Also uncounted; the order is sent on its own task after editing ends.
     */
    final void saveMedalOrder(List<MedalJsonData> medalList) {
        CallalinConfig.execute(new SaveMedalOrderTask(MedalFragment.this, medalList));
    }


    @NonNull
    public static Bundle buildArguments(@NonNull String userId, String username, boolean showNav) {
        Bundle bundle = new Bundle();
        bundle.putString("__userId__", userId);
        bundle.putString("__username__", username);
        bundle.putBoolean("__show_nav__", showNav);
        return bundle;
    }

    @Override
    public String getStatName() {
        return "勋章馆";
    }
}
