/*
 * Builds the question card in code. At the top is a header row with a 64 by 64 avatar, the asker's
 * name in the remaining width, and a change button. Below it come the title, a preview of at most
 * three lines, and an answer button. It binds no data and sets no click handlers; the getters hand
 * each piece to whatever fills it.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The card of a question waiting for answers: who asks, what, and "another one" / "answer".
 */
public class HotListAskHelpLayoutView extends LinearLayout implements MvpView {
    private final ImageView avatarView;
    private final TextView name;
    private final TextView title;
    private final TextView content;
    private final TextView changeView;
    private final TextView answerView;

    public HotListAskHelpLayoutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Padding and the avatar size are raw pixels, so they look different on screens of
        // different density.
        setPadding(32, 24, 32, 24);
        LinearLayout head = new LinearLayout(context);
        avatarView = new ImageView(context);
        head.addView(avatarView, new LayoutParams(64, 64));
        name = new TextView(context);
        name.setPadding(16, 0, 0, 0);
        // Width 0 with weight 1 gives the name whatever width the avatar and change button leave;
        // -2 is WRAP_CONTENT for height.
        head.addView(name, new LayoutParams(0, -2, 1));
        changeView = new TextView(context);
        changeView.setText("换一换");
        // Added with default params after the weighted name, so it sits at the row's right end.
        head.addView(changeView);
        addView(head);
        title = new TextView(context);
        // With one argument, setTextSize reads the value as sp.
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        addView(title);
        content = new TextView(context);
        content.setTextColor(0xFF666666);
        content.setMaxLines(3);
        addView(content);
        answerView = new TextView(context);
        answerView.setText("立即抢答");
        addView(answerView);
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public TextView getName() {
        return name;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public View getChangeView() {
        return changeView;
    }

    public View getAnswerView() {
        return answerView;
    }

    @Override
    public View getView() {
        // The layout is its own MvpView root.
        return this;
    }
}
