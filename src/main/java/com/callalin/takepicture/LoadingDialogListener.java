package com.callalin.takepicture;

import com.callalin.takepicture.view.LoadingDialog2;

/**
 * After a failed parse the user takes another photo: the camera starts again.
 */
class LoadingDialogListener implements LoadingDialog2.Listener {
    final TakeLicenseFragment fragment;

    LoadingDialogListener(TakeLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.startCamera(true);
    }
}
