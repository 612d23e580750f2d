/*
 * Builds a topic's title and text editors in code: a single-line title beside its remaining-count
 * label, above a text box of at least six lines. Getters hand them out for a presenter to fill and
 * watch.
 */
package cn.callalin.android.saturn.owners.publish.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The title (with its remaining count, 30 at most) and the text of a new topic.
 */
public class OwnerNewTopicContentView extends LinearLayout implements MvpView {
    private final EditText title;
    private final TextView tvWordCount;
    private final EditText content;

    public OwnerNewTopicContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        title = new EditText(context);
        title.setId(android.R.id.title);
        title.setSingleLine();
        title.setHint("标题");
        // Width 0 with weight 1 gives the title all of the row the count label does not take.
        titleRow.addView(title, new LayoutParams(0, -2, 1));
        tvWordCount = new TextView(context);
        // Starts at 30 to match an empty title; nothing in this class changes it afterwards.
        tvWordCount.setText("30");
        titleRow.addView(tvWordCount);
        addView(titleRow);
        content = new EditText(context);
        content.setId(android.R.id.text1);
        content.setMinLines(6);
        content.setGravity(Gravity.TOP);
        content.setHint("说点什么吧");
        addView(content);
    }

    public EditText getTitle() {
        return title;
    }

    public EditText getContent() {
        return content;
    }

    public TextView getTvWordCount() {
        return tvWordCount;
    }

    @Override
    public View getView() {
        return this;
    }
}
