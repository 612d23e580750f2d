/*
 * Lets the user pick one image, either by taking a photo with the camera app or from an album
 * picker, then ends its host activity with the chosen path. A click starts one of the two external
 * activities. onActivityResult sets path from the captured file or from the first selected image,
 * and finishWithResult returns it as a one-item string list under "image_selected", or a cancelled
 * result if there is no path. The camera's target file survives recreation through the saved
 * instance state.
 */
package cn.callalin.android.saturn.owners.certification.license;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.FileProviderUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.core.config.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照或从相册选取图片
 */
public class TakePhotoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Camera output target. It is set before the camera starts and kept in saved state, because
     * the result may reach a recreated fragment.
     */
    private File photoFile = null;
    /**
     * Chosen image path; it stays null until a capture or selection succeeds.
     */
    private String path = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_owners_certification_license;
    }

    @Override
    public String getStatName() {
        return "认证引导";
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        // Restores the camera target so savePhotoPath can still find the captured file after
        // recreation.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file"));
        }
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    private void initView() {
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_open_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not OK ends the host straight away, normally with no path, which
        // reports RESULT_CANCELED.
        if (resultCode != Activity.RESULT_OK) {
            finishWithResult();
            return;
        }
        // These codes match the ones used in takePhoto and openAlbum. The camera writes into
        // photoFile, so its intent data is not read.
        if (requestCode == 34817) {
            savePhotoPath();
        } else if (requestCode == 34818) {
            handleAlbumResult(data);
        }
        finishWithResult();
    }

    private void handleAlbumResult(Intent data) {
        List<String> selectedImageList = data.getStringArrayListExtra("image_selected");
        // An empty or missing selection leaves path unset, so finishWithResult reports a cancel.
        if (CollectionUtils.isEmpty(selectedImageList)) {
            return;
        }
        path = selectedImageList.get(0);
    }

    private void savePhotoPath() {
        // exists() keeps an OK result with no written file from producing a path.
        if (photoFile != null && photoFile.exists()) {
            path = photoFile.getPath();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Only a non-empty path gives RESULT_OK; otherwise the caller sees a cancel.
        if (StringUtils.isNotEmpty(path)) {
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(path);
            data.putStringArrayListExtra("image_selected", pathList);
            getActivity().setResult(Activity.RESULT_OK, data);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
        // Called after finish to remove the closing animation.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_take_photo) {
            takePhoto();

        } else if (id == R.id.tv_open_album) {
            openAlbum();
        } else if (id == R.id.tv_cancel) {
            finishWithResult();
        }
    }

    private void takePhoto() {
        // A millisecond timestamp gives each shot a new file name in the public DCIM folder.
        String filename = System.currentTimeMillis() + ".jpg";
        photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(), filename);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a Uri for the file from FileProviderUtils, not a raw path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(getContext(), photoFile));
        // Started through the activity, so the result goes to the host activity's
        // onActivityResult, which must pass it on for this fragment's handler to run.
        getActivity().startActivityForResult(intent, 34817);
    }

    private void openAlbum() {
        Intent intent = new Intent(getActivity(), SelectImageActivity.class);
        // Asks the picker for at most one image, with no preselected images.
        intent.putExtra("image_select_count", 1);
        intent.putStringArrayListExtra("image_selected", null);
        getActivity().startActivityForResult(intent, 34818);
    }
}
