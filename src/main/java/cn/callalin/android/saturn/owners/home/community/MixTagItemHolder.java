/*
 * Builds a suggested-tag row in code: a vertical layout holding the name above the description.
 * The holder stores itself as the row's tag so that an adapter can find it again from a recycled
 * view.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

class MixTagItemHolder {
    final LinearLayout itemView;
    final TextView name;
    final TextView description;

    MixTagItemHolder(Context context) {
        itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, not dp.
        itemView.setPadding(32, 20, 32, 20);
        name = new TextView(context);
        name.setTextSize(16);
        name.setTextColor(0xFF333333);
        description = new TextView(context);
        description.setTextColor(0xFF999999);
        itemView.addView(name);
        itemView.addView(description);
        // Lets MixTagAdapter get this holder back from convertView.getTag().
        itemView.setTag(this);
    }
}
