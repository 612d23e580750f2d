/*
 * Base holder for a note-editing row. It builds a shared frame with close, add-menu, move-up and
 * move-down controls, then has the subclass fill in the content area.
 */
package cn.callalin.android.saturn.owners.publish.editnote;

import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.owners.publish.advance.widget.AddMenuView;

public abstract class AbsEditNoteItem extends EditItemHolder {
    public View closeView;
    public AddMenuView addMenuView;
    public View moveUpView; // 向上移动
    public View moveDownView;// 向下移动
    public ViewGroup container; // 主内容容器
    public ViewGroup contentRoot; // 主内容根容器

    public AbsEditNoteItem(ViewGroup parent) {
        super(parent);
        closeView = findView(R.id.close);
        addMenuView = findView(R.id.add_menu);
        moveUpView = findView(R.id.move_up);
        moveDownView = findView(R.id.move_down);
        container = findView(R.id.view_container);
        contentRoot = findView(R.id.content_root);
        // inflateContent runs before the subclass constructor body, so subclass fields are still
        // null inside it. Look them up after super returns, as EditTitleItem does.
        inflateContent(container);
    }

    protected abstract void inflateContent(ViewGroup container);

    @Override
    public int getLayoutId() {
        return R.layout.asgard__edit_note_item_abs;
    }

    public void setContentSelected(boolean selected) {
        contentRoot.setBackgroundResource(selected ? R.drawable.asgard__edit_note_item_bg_select : R.drawable.asgard__edit_note_item_bg);
    }
}
