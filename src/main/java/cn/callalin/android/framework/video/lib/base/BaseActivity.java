/*
 * A base screen whose onCreate calls its hooks in a fixed order. parseArguments comes first, then
 * setContentView, fitsSystemWindows and the status bar mode, then initViews. Last comes initData
 * or onDataMissing, depending on isDataReady.
 */
package cn.callalin.android.framework.video.lib.base;

import android.os.Bundle;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.utils.ScreenUtils;

/**
 * Reads the extras, shows getLayoutResId(), sets the views up, then fills them when the data is
 * there (else onDataMissing, which closes the page).
 */
public abstract class BaseActivity extends CallalinActivity {

    protected abstract int getLayoutResId();

    protected abstract void parseArguments(Bundle bundle);

    protected abstract void initViews(Bundle bundle);

    protected abstract void initData();

    protected boolean isDataReady() {
        return true;
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected boolean hasLoadingView() {
        return true;
    }

    protected boolean isFitsSystemWindow() {
        return true;
    }

    /**
     * 1 dark status bar text, 0 light.
     */
    protected int getStatusBarMode() {
        return 1;
    }

    protected void onDataMissing() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras bundle is replaced with an empty one, so parseArguments never receives
        // null.
        parseArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        setContentView(getLayoutResId());
        // Applied to the content root after setContentView, so it covers the subclass layout.
        findViewById(android.R.id.content).setFitsSystemWindows(isFitsSystemWindow());
        // Only mode 1 asks for dark status bar text; any other value gives light text.
        ScreenUtils.setStatusBarMode(getStatusBarMode() == 1, this);
        initViews(savedInstanceState);
        // Checked after parseArguments and initViews, so isDataReady can rely on what they set up.
        if (isDataReady()) {
            initData();
        } else {
            onDataMissing();
        }
    }
}
