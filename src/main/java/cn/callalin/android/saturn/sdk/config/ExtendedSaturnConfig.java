package cn.callalin.android.saturn.sdk.config;

import cn.callalin.android.saturn.platform.bridge.profile.listener.EditProfileHandler;

/**
 * A config whose app handles the profile editor's logout line itself.
 */
public class ExtendedSaturnConfig extends SaturnConfig {
    public EditProfileHandler editProfileHandler;
}
