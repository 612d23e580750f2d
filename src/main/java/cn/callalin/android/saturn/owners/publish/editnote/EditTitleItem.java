/*
 * Title row that swaps the shared frame's content for a title input and a remaining-count label.
 */
package cn.callalin.android.saturn.owners.publish.editnote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.R;

public class EditTitleItem extends AbsEditNoteItem {
    public EditText titleEdit;
    public TextView remainCountView;

    public EditTitleItem(ViewGroup parent) {
        super(parent);
        titleEdit = findView(R.id.edt_title);
        remainCountView = findView(R.id.tv_remain_count);
    }

    @Override
    protected void inflateContent(ViewGroup container) {
        // 隐藏已有控件
        for (int i = 0; i < contentRoot.getChildCount(); i++) {
            contentRoot.getChildAt(i).setVisibility(View.GONE);
        }
        // The cast requires contentRoot's parent to be a LinearLayout. Zeroed margins leave the
        // title content with no outer spacing.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentRoot.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        contentRoot.setLayoutParams(params);
        // 设置新的内容
        LayoutInflater.from(container.getContext()).inflate(R.layout.asgard__edit_note_item_title, contentRoot);
    }
}
