// Stand-in for the maker's message-center SDK view (not served): a bell that opens no messages.
package cn.callalin.android.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * No push service runs here, so the message centre is always empty and a click says so.
 */
public class MessageCenterView extends FrameLayout implements View.OnClickListener {

    public MessageCenterView(Context context) {
        this(context, null);
    }

    public MessageCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_popup_reminder);
        icon.setContentDescription("消息中心");
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(getContext(), "暂无新消息", Toast.LENGTH_SHORT).show();
    }
}
