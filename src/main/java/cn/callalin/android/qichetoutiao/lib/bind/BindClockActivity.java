/*
 * Shows a daily reminder screen: a single tappable text that opens the bound app and then closes.
 * start() is the entry point. It needs the app bound and at least a day since the stored time of
 * the last showing, and records the current time before launching.
 */
package cn.callalin.android.qichetoutiao.lib.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;
import cn.callalin.android.qichetoutiao.lib.NoSaveStateBaseActivity;
import cn.callalin.android.qichetoutiao.lib.detail.OpenWithToutiaoManager;

/**
 * The daily reminder to read in the bound app: shown at most once a day, only while it is bound.
 */
public class BindClockActivity extends NoSaveStateBaseActivity {
    static final long DAY = 24 * 3600 * 1000L;

    public static void start() {
        Context context = CallalinConfig.getContext();
        long last = EasterEggSwitch.getLongValue("bind_clock_shown_at");
        // E.g. shown at 10:00 yesterday and now 09:00: 23 hours is less than DAY, so it returns;
        // from 10:00 on, it shows.
        if (!OpenWithToutiaoManager.isBound(context) || System.currentTimeMillis() - last < DAY) {
            return;
        }
        // Stored before launching, so another call within a day returns early even if the screen
        // never appears.
        EasterEggSwitch.setLongValue("bind_clock_shown_at", System.currentTimeMillis());
        // NEW_TASK is needed because the application context, not an activity, starts it.
        context.startActivity(new Intent(context, BindClockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("今天的头条已更新，点击去看看");
        text.setPadding(40, 40, 40, 40);
        text.setOnClickListener(v -> {
            OpenWithToutiaoManager.openArticle(this, 0, "moon_clock");
            finish();
        });
        setContentView(text);
    }

    @Override
    public String getStatName() {
        return "绑定提醒";
    }
}
