/*
 * Handles the price offer form's submit click. It chooses between a direct submission, phone
 * verification and a plain lead submission.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

import cn.callalin.drunkremind.android.utils.UserInfoUtils;

class PhoneSubmitClickListener implements View.OnClickListener {
    final PriceOfferFragment owner;

    PhoneSubmitClickListener(PriceOfferFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Once the phone is verified, validation is skipped and only the stored phone is sent.
        if (owner.phoneVerified) {
            // 若手机已验证,则直接提交
            owner.submitPresenter.submitWithPhone(owner.phone);
            return;
        }

        if (owner.validateInput()) {
            // Only verifyType 1 on a car with dataSource 17 checks the code first; every other
            // valid form saves the user info and submits the clue right away.
            if (owner.verifyType == 1 && owner.carInfo.dataSource == 17) {
                // 验证
                owner.authPresenter.authenticatePhoneNumber(owner.phone, owner.verificationCode);
            } else {
                UserInfoUtils.saveUserInfo(owner.getActivity(), owner.name, owner.phone);
                owner.submitClue();
            }
        }
    }
}
