/*
 * Handles the inquiry dialog's submit click: once validateInput passes, it saves name and phone,
 * records the entrance and submits a freshly built model.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

import cn.callalin.drunkremind.android.utils.EntranceUtils;
import cn.callalin.drunkremind.android.utils.UserInfoUtils;

class ClueSubmitClickListener implements View.OnClickListener {

    final InquiryDialog owner;

    ClueSubmitClickListener(InquiryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // validateInput fills owner.name and owner.phone, so it has to run before they are saved.
        if (owner.validateInput()) {
            UserInfoUtils.saveUserInfo(owner.getActivity(),owner.name, owner.phone);
            EntranceUtils.recordEntrance(2, EntranceUtils.EntranceNode.车辆详情);
            owner.clueSubmitPresenter.submit(owner.buildClueModel());
        }
    }

}
