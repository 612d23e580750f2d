/*
 * Base activity that reads intent extras, lets a subclass veto startup, sets up a shared toolbar
 * layout and then places the subclass layout in its content container, optionally wrapped in a
 * StateLayout that starts in the loading state. onCreate runs readExtras, shouldContinue,
 * super.onCreate, toolbar binding and setupContent in that order. setupContent sets the title and
 * then either finishes, when requestFinish was called, or runs initArgs and initData. Title
 * changes reach the toolbar's own TextView through onTitleChanged, and StateLayout refresh taps
 * reach onRefreshRequested through a RefreshListener.
 */
package cn.callalin.android.select.car.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.widget.StateLayout;
import cn.callalin.android.select.car.library.R;

public abstract class AscBaseActivity extends CallalinActivity {
    protected ViewGroup contentContainer;
    protected TextView navTitle;
    protected Toolbar toolbar;
    protected ImageView toolbarIcon;
    /**
     * Set by requestFinish and read in setupContent, so a vetoed activity finishes only after its
     * layout and title are set, and it never reaches initArgs or initData.
     */
    private boolean finishAfterInit = false;
    protected StateLayout stateLayout;

    StateLayout.OnRefreshListener refreshListener = new RefreshListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so shouldContinue can decide from them; readExtras
        // is skipped for a missing intent, null extras or an empty bundle.
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null && extras.size() > 0) {
                readExtras(extras);
            }
        }

        // A veto only records the request; layout setup still runs.
        if (!shouldContinue()) {
            requestFinish();
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.asc__base_activity);
        contentContainer = (ViewGroup) findViewById(R.id.mcbd__activity_content);
        toolbar = (Toolbar) findViewById(R.id.asc_base_toolbar);
        setSupportActionBar(toolbar);
        // The built-in title and up arrow are turned off because the toolbar layout has its own
        // title view and icon.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        toolbarIcon = (ImageView) toolbar.findViewById(R.id.asc_base_toolbar_icon);
        navTitle = (TextView) toolbar.findViewById(R.id.asc_base_toolbar_title);
        toolbarIcon.setOnClickListener(new ToolbarIconListener(this));
        setupContent(savedInstanceState);
    }

    protected boolean hasStateLayout() {
        return false;
    }

    public void setupContent(Bundle savedInstanceState) {
        final int layoutId = getLayoutResId();
        // A layout id of zero or less adds no content, but the title and init steps still run.
        if (layoutId > 0) {
            if (hasStateLayout()) {
                stateLayout = new StateLayout(this);
                stateLayout.setOnRefreshListener(refreshListener);
                contentContainer.addView(stateLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                View contentView = LayoutInflater.from(this).inflate(layoutId, stateLayout, false);
                stateLayout.addView(contentView);
                stateLayout.showLoading();
            } else {
                View contentView = LayoutInflater.from(this).inflate(layoutId, null, false);
                contentContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        setTitle(getStatName());
        if (finishAfterInit) {
            finish();
            return;
        }
        initArgs(savedInstanceState);
        initData();
    }

    protected boolean shouldContinue() {
        return true;
    }

    protected void requestFinish() {
        finishAfterInit = true;
    }

    /**
     * Creates a StateLayout on first use when none exists; a StateLayout created here is not added
     * to the content container.
     */
    public StateLayout getStateLayout() {
        if (stateLayout == null) {
            stateLayout = new StateLayout(this);
            stateLayout.setOnRefreshListener(refreshListener);
        }
        return stateLayout;
    }

    protected void onRefreshRequested() {
    }

    /**
     * Uses the field directly, so stateLayout must already exist, either through hasStateLayout or
     * through an earlier getStateLayout call.
     */
    protected void showLoading() {
        stateLayout.showLoading();
    }

    protected void showErrorView() {
        getStateLayout().showError();
    }

    protected void showEmptyView() {
        getStateLayout().showEmpty();
    }

    protected void showNoNetwork() {
        getStateLayout().showNoNetwork();
    }

    protected void showContent() {
        stateLayout.showContent();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (navTitle != null) {
            navTitle.setText(title);
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void readExtras(Bundle extras);

    protected abstract void initArgs(Bundle savedInstanceState);

    protected abstract void initData();

}
