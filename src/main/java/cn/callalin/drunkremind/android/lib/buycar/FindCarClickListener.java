package cn.callalin.drunkremind.android.lib.buycar;

import android.content.Intent;
import android.view.View;

import cn.callalin.drunkremind.android.lib.mysubscribe.MySubscribeActivity;

/**
 * "帮我找车": the subscriptions, which tell the user when matching cars come in.
 */
class FindCarClickListener implements View.OnClickListener {
    FindCarClickListener(FindCarItemBinder binder) {
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MySubscribeActivity.class));
    }
}
