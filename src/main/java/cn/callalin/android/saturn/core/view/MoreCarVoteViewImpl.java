/*
 * A vertical LinearLayout that fills itself from a vote layout resource and exposes itself through
 * MoreCarVoteView; each of its three constructors inflates the same content.
 */
package cn.callalin.android.saturn.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.callalin.android.saturn.R;

public class MoreCarVoteViewImpl extends LinearLayout implements MoreCarVoteView {
    public MoreCarVoteViewImpl(Context context) {
        super(context);
        init();
    }

    public MoreCarVoteViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoreCarVoteViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views as children of this layout, which
        // is why getView can simply return this.
        LayoutInflater.from(getContext()).inflate(R.layout.saturn__car_vote_layout_more, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public View getView() {
        return this;
    }
}
