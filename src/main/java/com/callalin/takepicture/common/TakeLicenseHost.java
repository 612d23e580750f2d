package com.callalin.takepicture.common;

/**
 * The activity hosting TakeLicenseFragment hears the camera permission outcome.
 */
public interface TakeLicenseHost {
    void onPermissionGranted();

    void onPermissionDenied(boolean permanentlyDenied);
}
