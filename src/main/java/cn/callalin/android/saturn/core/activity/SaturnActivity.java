package cn.callalin.android.saturn.core.activity;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * Base of the community's screens: each visit is timed under the screen's statistics name.
 */
public abstract class SaturnActivity extends CallalinActivity {
    @Override
    protected void onResume() {
        super.onResume();
        EventStatistics.onPageStart(getStatName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventStatistics.onPageEnd(getStatName());
    }
}
