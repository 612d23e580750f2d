/*
 * Turns the presenter's result callback into startActivityForResult on the fragment, so the answer
 * comes back to the fragment with the same request code.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.content.Intent;

/**
 * Opens the album picker for the fragment's result.
 */
class SelectImageLauncher implements UploadImagePresenter.ResultCallback {
    final UploadImageFragment fragment;

    SelectImageLauncher(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deliverResult(int requestCode, Intent data) {
        fragment.startActivityForResult(data, requestCode);
    }
}
