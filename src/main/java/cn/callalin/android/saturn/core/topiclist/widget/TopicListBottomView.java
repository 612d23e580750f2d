/*
 * A list footer that shows a spinner with text while the next page loads, and only the text once
 * there is nothing more. Until setState is first called, the spinner shows and the text is empty.
 */
package cn.callalin.android.saturn.core.topiclist.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list's footer: loading the next page, or nothing more to load.
 */
public class TopicListBottomView extends LinearLayout {
    public enum State {
        LOADING_MORE("正在加载..."), NO_MORE("没有更多了");

        final String text;

        State(String text) {
            this.text = text;
        }
    }

    private final ProgressBar progress;
    private final TextView text;

    public TopicListBottomView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(64, 64));
        text = new TextView(context);
        text.setTextColor(0xFF999999);
        addView(text);
    }

    public static TopicListBottomView newInstance(Context context) {
        return new TopicListBottomView(context);
    }

    public void setState(State state) {
        // Only LOADING_MORE shows the spinner. GONE frees its space, so NO_MORE's text centres
        // alone.
        progress.setVisibility(state == State.LOADING_MORE ? View.VISIBLE : View.GONE);
        // state must not be null: the comparison above passes, but reading its text throws.
        text.setText(state.text);
    }
}
