/*
 * Redraws the edit profile lines from the owner's user: avatar, nickname, gender, city and
 * description.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.net.Uri;

import cn.callalin.android.account.api.data.Gender;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;

class UpdateProfileViewsTask implements Runnable {
    final EditProfileFragment owner;

    UpdateProfileViewsTask(EditProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Nothing is redrawn when there is no user.
        if (this.owner.user != null) {
            // A clipped local file that still exists takes priority over the user's avatar URL; in
            // both cases the default avatar drawable is the placeholder.
            if ((this.owner.avatarFile == null) || (!this.owner.avatarFile.exists())) {
                ImageLoadHelper.loadImage(this.owner.userAvatar, this.owner.user.getAvatar(), R.drawable.user__default_avatar);
            } else {
                ImageLoadHelper.loadImage(this.owner.userAvatar, Uri.fromFile(this.owner.avatarFile).toString(), R.drawable.user__default_avatar);
            }

            this.owner.nicknameLine.setValueText(this.owner.user.getNickname());

            // A null gender is shown with the female text; getGenderText turns any gender name
            // other than female into the male text.
            if (this.owner.user.getGender() == null) {
                this.owner.genderLine.setValueText(this.owner.getGenderText(Gender.Female.name()));
            } else {
                this.owner.genderLine.setValueText(this.owner.getGenderText(this.owner.user.getGender().name()));
            }

            this.owner.areaLine.setValueText(this.owner.user.getCityName());
            this.owner.descView.setValueText(this.owner.user.getDescription());
        }
    }
}
