/*
 * Binds a FilterItem to a quick-select chip and marks it selected when it equals the fragment's
 * selectedLabel.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;
import android.widget.TextView;

import cn.callalin.android.optimus.lib.views.HorizontalElementView;
import cn.callalin.drunkremind.android.lib.R;

class LabelAdapter implements HorizontalElementView.Adapter<FilterItem> {
    final QuickSelectFragment fragment;

    LabelAdapter(QuickSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindItem(View view, FilterItem item, int position) {
        ((TextView) view.findViewById(R.id.quick_select_tv)).setText(item.getName());
        // Hides the right divider at positions 3, 7, 11 and so on, the last of each group of four.
        view.findViewById(R.id.right_divider).setVisibility(position % 4 == 3 ? View.INVISIBLE : View.VISIBLE);
        // selectedLabel is read at bind time and compared by param only; a null selection selects
        // nothing.
        view.setSelected(item.equals(fragment.selectedLabel));
    }
}
