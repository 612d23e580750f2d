/*
 * Inflates TaskContainerView, gives it a two-page pager adapter and, on a fresh start, adds the
 * treasure box and bonus fragments as children; those children reach back through
 * TreasureBoxListener. loadHeader is the shared refresh: one background request fetches coins and
 * today's sign-in state and updates the header. Each of the three listener callbacks here calls it
 * again. loadHeader starts the inherited loading state, its callbacks end it, and onRetry repeats
 * the same load.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.api.JifenFetchApi;
import cn.callalin.android.jifen.lib.signin.SignInManager;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInApi;
import cn.callalin.android.jifen.lib.signin.mvp.model.MySignInInfoViewModel;
import cn.callalin.android.jifen.lib.taskcenter.callback.TreasureBoxListener;
import cn.callalin.android.jifen.lib.taskcenter.mvp.model.OpenTreasureBoxModel;
import cn.callalin.android.jifen.lib.taskcenter.mvp.view.TaskContainerView;
import cn.callalin.android.jifen.lib.ui.LoadingPopupFragment;

/**
 * The task centre: the user's coins and today's sign-in, the treasure box, the serial sign-in
 * bonuses, and the task list and coin history as two tabs.
 */
public class SignInTabFragment extends LoadingPopupFragment implements TreasureBoxListener {
    private TaskContainerView holder;
    private long lastClickTime;

    static long getLastClickTime(SignInTabFragment fragment) {
        return fragment.lastClickTime;
    }

    static void setLastClickTime(SignInTabFragment fragment, long time) {
        fragment.lastClickTime = time;
    }

    static TaskContainerView getHolder(SignInTabFragment fragment) {
        return fragment.holder;
    }

    static void doSignIn(SignInTabFragment fragment) {
        SignInManager.getInstance().signIn(fragment.getActivity(), fragment);
    }

    static void selectTab(SignInTabFragment fragment, int index) {
        fragment.holder.selectTab(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        holder = (TaskContainerView) inflater.inflate(R.layout.jifen__task_center, container, false);
        holder.getSignInButton().setOnClickListener(new SignInClickListener(this));
        holder.getViewPager().setAdapter(new TaskPagerAdapter(getChildFragmentManager()));
        holder.getViewPager().addOnPageChangeListener(new TabPageChangeListener(this));
        // The FragmentManager restores child fragments after recreation, so adding them again
        // would create duplicates. They are added only on a fresh start.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.jifen_treasure_box, new TreasureBoxFragment())
                    .add(R.id.jifen_sign_in_bonus, new SignInBonusFragment()).commit();
        }
        // Starts on the task tab and also sets the tab views' selected flags, which changing the
        // pager page alone would not do.
        holder.selectTab(0);
        rootView = holder;
        return holder;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed on every resume, not only on creation.
        loadHeader();
    }

    @Override
    public void onRetry() {
        loadHeader();
    }

    private void loadHeader() {
        startLoading();
        ApiExecutor.execute(new ContextApiCallback<SignInTabFragment, MySignInInfoViewModel>(this) {
            @Override
            public MySignInInfoViewModel request() throws Exception {
                // Both calls run inside one request, so if either throws, the whole header load
                // fails and neither value is shown.
                return new MySignInInfoViewModel(new JifenFetchApi().getJifen(), new SignInApi().getSignInData());
            }

            @Override
            public void onApiFailure(Exception e) {
                // On failure the coin text and button are not touched, so their earlier values
                // stay.
                showContentDelayed();
            }

            @Override
            public void onApiSuccess(MySignInInfoViewModel viewModel) {
                dismissLoadingDelayed();
                holder.getCoinText().setText(StringUtils.getString(R.string.jifen__my_coins, viewModel.userScore));
                // Status 3 means today's sign-in is done. In that case the button is disabled and
                // says so; otherwise it shows the score still to earn.
                boolean signed = viewModel.signInData.getStatus() == 3;
                holder.getSignInButton().setEnabled(!signed);
                holder.getSignInButton().setText(signed ? getString(R.string.jifen__signed_in)
                        : getString(R.string.jifen__sign_in_score, viewModel.signInData.getScore()));
            }
        });
    }

    @Override
    public void onSignInSuccess() {
        loadHeader();
        ((SignInBonusFragment) getChildFragmentManager().findFragmentById(R.id.jifen_sign_in_bonus)).load();
    }

    @Override
    public void onBonusReceived() {
        loadHeader();
    }

    @Override
    public void onTreasureBoxOpened(OpenTreasureBoxModel data) {
        ToastUtils.showToast(getString(R.string.jifen__treasure_box_opened, data.getScore()));
        loadHeader();
    }

    static class TaskPagerAdapter extends FragmentPagerAdapter {

        TaskPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page is resumed, so TaskListFragment and
            // JifenHistoryFragment, which load in onResume, fetch when their tab is shown.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the history page, and getCount limits positions to 0
            // and 1.
            return position == 0 ? new TaskListFragment() : new JifenHistoryFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
