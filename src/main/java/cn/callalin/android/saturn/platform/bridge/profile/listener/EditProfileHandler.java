package cn.callalin.android.saturn.platform.bridge.profile.listener;

import cn.callalin.android.saturn.platform.bridge.profile.model.EditProfileRequest;

/**
 * Callback that receives an edit-profile request carrying the requesting activity.
 */
public interface EditProfileHandler {
    void handle(EditProfileRequest request);
}
