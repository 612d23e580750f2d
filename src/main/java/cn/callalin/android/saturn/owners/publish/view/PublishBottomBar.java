/*
 * Builds the editor's bottom bar in code: a row of three equal-width buttons over an emoji panel
 * that starts hidden. The buttons get no click handling here. This class only relabels the picture
 * button, shows or hides the panel, and forwards emoji input to the TopicContentPresenter from
 * setContentPresenter, which must be set before insertEmoji or deleteChar is called.
 */
package cn.callalin.android.saturn.owners.publish.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.core.ui.EmojiPagerPanel;
import cn.callalin.android.saturn.owners.publish.draft.TopicContentPresenter;

/**
 * The bar under the editor: pictures (with their count), emoji and voice buttons, and the emoji
 * panel that opens above the keyboard's place; emoji go into the focused text.
 */
public class PublishBottomBar extends LinearLayout {
    public final TextView imageButton;
    public final TextView emojiButton;
    public final TextView audioButton;
    public final EmojiPagerPanel emojiPagerPanel;
    private TopicContentPresenter contentPresenter;

    public PublishBottomBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        imageButton = button(buttons, "图片");
        emojiButton = button(buttons, "表情");
        audioButton = button(buttons, "语音");
        addView(buttons);
        emojiPagerPanel = new EmojiPagerPanel(context);
        emojiPagerPanel.setVisibility(GONE);
        addView(emojiPagerPanel, new LayoutParams(-1, -2));
    }

    private static TextView button(LinearLayout parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        // Width 0 with weight 1 splits the row evenly among the three buttons.
        parent.addView(view, new LayoutParams(0, -2, 1));
        return view;
    }

    public void setContentPresenter(TopicContentPresenter contentPresenter) {
        this.contentPresenter = contentPresenter;
    }

    public void setImageCount(int count) {
        // Zero shows just 图片, and 3 shows 图片(3).
        imageButton.setText(count > 0 ? "图片(" + count + ")" : "图片");
    }

    public void toggleEmoji() {
        // Any state other than VISIBLE, INVISIBLE included, opens the panel.
        emojiPagerPanel.setVisibility(emojiPagerPanel.getVisibility() == View.VISIBLE ? GONE : VISIBLE);
    }

    public void collapse() {
        emojiPagerPanel.setVisibility(GONE);
    }

    public void insertEmoji(String emoji) {
        contentPresenter.insertText(emoji);
    }

    public void deleteChar() {
        contentPresenter.clearFocusedText();
    }
}
