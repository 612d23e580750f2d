package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

/**
 * The bubble over the consult button that points new users at it.
 */
class ConsultGuideHolder {
    final CarDetailFragment owner;
    final View view;

    ConsultGuideHolder(CarDetailFragment owner, View view) {
        this.owner = owner;
        this.view = view;
        view.setOnClickListener(new ConsultGuideClickListener(this));
    }
}
