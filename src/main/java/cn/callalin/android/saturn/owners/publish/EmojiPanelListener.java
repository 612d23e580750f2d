/*
 * Relays emoji panel events to the fragment's emojiPanel. A tapped emoji is inserted into the
 * text, the delete key removes one character, and page changes are ignored.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.saturn.core.ui.EmojiPagerPanel;

class EmojiPanelListener implements EmojiPagerPanel.EmojiListener {
    final PublishFragment fragment;

    EmojiPanelListener(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void onPageChange(int i, int i2, EmojiPagerPanel.EmojiInfo emojiInfo) {
    }

    public void onEmojiClick(String str) {
        this.fragment.emojiPanel.insertEmoji(str);
    }

    public void onDeleteClick() {
        this.fragment.emojiPanel.deleteChar();
    }
}
