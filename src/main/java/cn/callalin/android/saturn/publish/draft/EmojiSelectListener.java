/*
 * Connects the emoji pager panel to the editor's content input: a chosen emoji code is inserted,
 * and the panel's delete key removes one character.
 */
package cn.callalin.android.saturn.publish.draft;

import cn.callalin.android.saturn.core.ui.EmojiPagerPanel;

class EmojiSelectListener implements EmojiPagerPanel.EmojiListener {
    final DraftEditorFragment editor;

    EmojiSelectListener(DraftEditorFragment editor) {
        this.editor = editor;
    }

    public void onEmojiClick(String emojiCode) {
        this.editor.contentInput.insertEmoji(emojiCode);
    }

    /**
     * Page changes need no editor update, so this is left empty.
     */
    public void onPageChange(int currentPage, int totalPage, EmojiPagerPanel.EmojiInfo emojiInfo) {
    }

    public void onDeleteClick() {
        this.editor.contentInput.deleteChar();
    }
}
