/*
 * Reads the items, the pick limit and any preselection from the intent. It lists the items as
 * CheckedTextViews whose clicks go to CommonSelectItemClickListener, and keeps the picks in
 * selected by value. The helper methods at the end work on selected for those listeners. A confirm
 * button with ConfirmClickListener is added only when more than one item may be picked.
 */
package cn.callalin.android.saturn.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * Picks from a list ("__items__"), at most "__max_select_count__" of them; the result is
 * "__selected__". With one to pick, a tap picks and closes.
 */
public class CommonSelectActivity extends SaturnBaseTitleActivity {
    ArrayList<String> items;
    /**
     * Holds picked values, not positions, so identical item strings count as picked together.
     */
    final ArrayList<String> selected = new ArrayList<>();
    int maxSelectCount = 1;

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("__title__");
        return title == null ? "请选择" : title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = getIntent().getStringArrayListExtra("__items__");
        if (items == null) {
            items = new ArrayList<>();
        }
        // The default of 1 means single choice, which shows no confirm button.
        maxSelectCount = getIntent().getIntExtra("__max_select_count__", 1);
        // The caller's preselection is copied in; values that are not among items stay selected
        // and are returned as well.
        if (getIntent().getStringArrayListExtra("__selected__") != null) {
            selected.addAll(getIntent().getStringArrayListExtra("__selected__"));
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row carries its holder as its tag, which the ViewHolder constructor
                // sets.
                ViewHolder holder = convertView == null ? new ViewHolder(new CheckedTextView(CommonSelectActivity.this)) : (ViewHolder) convertView.getTag();
                holder.text.setText(items.get(position));
                // The checked state is recomputed from selected on every bind, since rows are
                // reused.
                holder.setChecked(selected.contains(items.get(position)));
                // Each bind makes a new listener that carries this row's position and holder.
                holder.text.setOnClickListener(new CommonSelectItemClickListener(CommonSelectActivity.this, holder, position));
                return holder.text;
            }
        });
        // Height 0 with weight 1 lets the list fill all the space above the confirm button.
        content.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        if (maxSelectCount > 1) {
            TextView confirm = new TextView(this);
            confirm.setText("确定");
            confirm.setPadding(0, 32, 0, 32);
            confirm.setGravity(android.view.Gravity.CENTER);
            confirm.setOnClickListener(new ConfirmClickListener(this));
            content.addView(confirm);
        }
        ((ViewGroup) findViewById(cn.callalin.android.saturn.R.id.ui_framework__title_activity_content)).addView(content);
    }

    static class ViewHolder {
        final CheckedTextView text;

        ViewHolder(CheckedTextView text) {
            this.text = text;
            text.setPadding(48, 32, 48, 32);
            text.setTag(this);
        }

        /**
         * Keeps the check mark and the text color in step.
         */
        void setChecked(boolean checked) {
            text.setChecked(checked);
            text.setTextColor(checked ? 0xFF3A8EE6 : 0xFF333333);
        }
    }

    void clearCheck() {
        selected.clear();
    }

    /** The item is picked or no longer picked; whether it is picked now. */
    boolean toggleCheck(int position) {
        String item = items.get(position);
        // remove returns false when the item is absent, so one call both tests for it and unpicks
        // it.
        if (!selected.remove(item)) {
            selected.add(item);
            return true;
        }
        return false;
    }

    boolean isOverSelectLimit(int position) {
        // Picking a new item is over the limit once selected holds maxSelectCount items; unpicking
        // never is. With a limit of 3 and 3 picked, a fourth item returns true.
        return !selected.contains(items.get(position)) && selected.size() >= maxSelectCount;
    }

    void showSelectLimitTip(int position) {
        ToastUtils.showToast("最多选择" + maxSelectCount + "项");
    }

    void submitSelection() {
        // Returns a copy, so later changes to selected do not alter the result; finishing the
        // activity is left to the caller.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("__selected__", new ArrayList<>(selected)));
    }
}
