/*
 * Card view for the topic detail invite section, inflated from a layout whose root must be this
 * class. Once inflation finishes, it looks up a more-recommendations text view and three invite
 * rows. The rows are also collected into inviteLayouts so they can be filled by index.
 */
package cn.callalin.android.saturn.owners.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.callalin.android.saturn.R;
import cn.callalin.android.ui.framework.mvp.MvpView;

public class TopicDetailInviteView extends LinearLayout implements MvpView {
    public TextView moreRecommendView;
    public LinearLayout layoutInvite1, layoutInvite2, layoutInvite3;
    public LinearLayout[] inviteLayouts;

    ///////////////////////////////////////////////////////////////////////////
    // View override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        moreRecommendView = findViewById(R.id.tv_more_invite_recommend);
        layoutInvite1 = findViewById(R.id.layout_invite_1);
        layoutInvite2 = findViewById(R.id.layout_invite_2);
        layoutInvite3 = findViewById(R.id.layout_invite_3);
        // The order is row 1, 2, 3, so index 0 maps to layout_invite_1; the array stays null until
        // onFinishInflate has run.
        inviteLayouts = new LinearLayout[]{layoutInvite1, layoutInvite2, layoutInvite3};
    }

    public static TopicDetailInviteView newInstance(ViewGroup parent) {
        // attachToRoot is false, so the caller must add the returned view to parent; parent
        // supplies only the context and layout params.
        return (TopicDetailInviteView) LayoutInflater.from(parent.getContext()).inflate(R.layout.saturn__owner_topic_detail_invite_item, parent, false);
    }

    public TopicDetailInviteView(Context context) {
        super(context);
    }

    public TopicDetailInviteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicDetailInviteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    ///////////////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public View getView() {
        return this;
    }
}
