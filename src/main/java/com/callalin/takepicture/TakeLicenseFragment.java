/*
 * Drives a camera screen for photographing a vehicle license and parsing it. When the screen
 * resumes or becomes visible, it either requests the camera permission, whose callback inflates
 * the camera view, or starts the camera. Starting runs an availability check through
 * CallalinConfig.execute, and that check then starts the view. The shutter captures an image that
 * ImageProcessTask crops to the mask frame before a ParseTask sends it to LicenseParseApi; an
 * album pick skips the crop and parses the chosen file. Both paths end in onParseResult. The
 * cameraStarted and captureEnabled flags are read and written only through synchronized accessors.
 */
package com.callalin.takepicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.api.async.AsyncApiRunner;
import cn.callalin.android.core.api.async.ContextApiTask;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.permission.model.PermissionGuideModel;
import cn.callalin.android.core.permission.mvp.PermissionItemModel;
import cn.callalin.android.core.runtimepermission.dialog.PermissionGuideDialog;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.PermissionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.takepicture.lib.R;

import com.flurgle.camerakit.AspectRatio;
import com.flurgle.camerakit.CameraViewCompat;
import com.flurgle.camerakit.CenterCrop;
import com.callalin.takepicture.api.LicenseParseApi;
import com.callalin.takepicture.api.ParseLicenseData;
import com.callalin.takepicture.common.TakeLicenseHost;
import com.callalin.takepicture.view.LoadingDialog2;
import com.callalin.takepicture.view.MaskView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TakeLicenseFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "TakeLicenseFragment";

    /**
     * Null until the permission is granted and the stub is inflated; several paths test it to
     * choose between requesting permission and starting the camera.
     */
    CameraViewCompat cameraView;
    private View shutterButton;
    private View openAlbumButton;
    private ViewStub cameraStub;
    /**
     * Gives the frame rectangle and the size that ImageProcessTask crops the capture to.
     */
    MaskView maskView;

    /**
     * Set by the camera open and close callbacks; together with cameraStarted it gates both
     * startCamera and capturePhoto.
     */
    private boolean captureEnabled;
    private boolean cameraStarted;
    /**
     * True while an album image is being parsed, so onResume leaves the camera off; onParseResult
     * clears it.
     */
    private boolean isParsing;

    protected View contentView;
    private LoadingDialog2 loadingDialog;
    private ParseCallback callback;

    /**
     * When null or empty, a parse failure shows the loading dialog's error state instead of a
     * toast.
     */
    @Nullable
    private String errorToast;

    /**
     * Read from the arguments; when true, the camera is only started while the user visible hint
     * is set.
     */
    boolean usedByViewPager;

    private String bucketSticker;
    private String bucketStickerKey;

    /**
     * Set by requestPermission and cleared one second after the request resolves; onResume does
     * nothing while it is set.
     */
    boolean permissionRequesting = false;

    private void openImageSelector() {
        Intent intent = new Intent(getActivity(), SelectImageActivity.class);
        intent.putExtra("image_select_count", 1);
        intent.putStringArrayListExtra("image_selected", null);
        // onActivityResult matches request code 0x101, and the selector is limited to one image
        // with none preselected.
        startActivityForResult(intent, 0x101);
    }

    /**
     * Center-crops the JPEG to the on-screen aspect ratio of the camera view and re-encodes it at
     * quality 50; for example, a 1080x1440 view gives a crop with a 1080:1440 ratio.
     */
    final byte[] cropToAspectRatio(byte[] source) {
        AspectRatio sourceRatio = AspectRatio.of(cameraView.getWidth(), cameraView.getHeight());
        return new CenterCrop(source, sourceRatio, 50).getJpeg();
    }

    final void startCamera(boolean showTip) {
        // Does nothing when the camera is already started, when capture is enabled, or before the
        // camera view exists.
        if (!isCameraStarted() && !isCaptureEnabled() && cameraView != null) {
            if (showTip) {
                ToastUtils.showToast("\u76f8\u673a\u542f\u52a8\u4e2d");
            }
            maskView.setShowGuide(true);
            shutterButton.setVisibility(View.VISIBLE);
            openAlbumButton.setVisibility(View.VISIBLE);
            openCameraAsync();
            if (!isCameraStarted()) return;
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(2000);
            cameraView.setAnimation(alphaAnimation);
            cameraView.startAnimation(alphaAnimation);
        }
    }

    final synchronized void setCameraStarted(boolean started) {
        cameraStarted = started;
    }

    final synchronized void setCaptureEnabled(boolean enabled) {
        this.captureEnabled = enabled;
    }

    /**
     * Returns true at once when both the app's target SDK and the device are at API 23 or above.
     * On devices below 23, the camera is opened, its parameters are written back and it is
     * released, and any exception means it is unavailable. A 23+ device with a lower target SDK
     * falls through to true without a probe.
     */
    final boolean checkCameraAvailable() {
        if (CallalinConfig.getContext().getApplicationInfo().targetSdkVersion >= 23) {
            if (Build.VERSION.SDK_INT >= 23) {
                return true;
            }
        }

        // Below API 23 there are no runtime permissions, so probe the camera directly
        if (Build.VERSION.SDK_INT < 23) {
            Camera camera = null;
            try {
                camera = Camera.open();
                camera.setParameters(camera.getParameters());
                camera.release();
            } catch (Exception e) {
                // The camera is released on failure so that a partly opened camera is not kept
                // open.
                if (camera != null) {
                    camera.release();
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Clears permissionRequesting one second later through ClearPermissionRequestTask.
     */
    final void resetPermissionRequestDelayed() {
        ToastUtils.postDelayed(new ClearPermissionRequestTask(this), 1000);
    }

    final void inflateCameraView() {
        // A ViewStub has no parent once it is inflated, so a second call only logs and keeps the
        // existing camera view and listener.
        if (cameraStub.getParent() == null) {
            LogUtils.e(TAG, "\u591a\u6b21inflate");
            return;
        }
        cameraStub.inflate();
        cameraView = (CameraViewCompat) contentView.findViewById(R.id.take_license_camera);
        cameraView.setCameraListener(new TakeLicenseCameraListener(this));
    }

    private synchronized boolean isCameraStarted() {
        return cameraStarted;
    }

    private void openCameraAsync() {
        CallalinConfig.execute(new CameraCheckTask(this));
    }

    /**
     * Shows the guide dialog with an empty item list; GotoSettingsCallback reports a permanent
     * denial when it closes and may open the app's settings page.
     */
    final void showPermissionGuide() {
        ArrayList<PermissionItemModel> items_ = new ArrayList<>();
        PermissionGuideModel guideModel = new PermissionGuideModel("\u6e29\u99a8\u63d0\u793a",
                "\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u4fbf\u4e8e\u62cd\u7167\u8fdb\u884c\u884c\u9a76\u8bc1\u8bc6\u522b",
                "\u77e5\u9053\u4e86", items_);
        PermissionGuideDialog.show(getFragmentManager(), guideModel, new GotoSettingsCallback(this));
    }

    /**
     * Requires a started camera with capture enabled. The guide and buttons are hidden and the
     * loading dialog is shown before captureImage is called.
     */
    private void capturePhoto() {
        if (isCameraStarted() && isCaptureEnabled() && cameraView != null) {
            maskView.setShowGuide(false);
            showDialogSafely(getFragmentManager(), loadingDialog, "loading_dialog");
            shutterButton.setVisibility(View.GONE);
            openAlbumButton.setVisibility(View.GONE);
            // The JPEG comes back through TakeLicenseCameraListener.onPictureTaken.
            cameraView.captureImage();
        }
    }

    /**
     * Maps the EXIF orientation to the degrees that rotateBitmap uses: 6 gives 90, 3 gives 180 and
     * 8 gives 270. A missing tag defaults to 1, and it gives 0, as do flipped orientations and
     * read errors.
     */
    final int readExifRotation(String path) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int attribute = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            switch (attribute) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return rotate;
    }

    /**
     * Must run after contentView is inflated; the camera view itself stays inside the stub until
     * the permission is granted.
     */
    private void initView() {
        shutterButton = contentView.findViewById(R.id.take_license_shutter);
        openAlbumButton = contentView.findViewById(R.id.take_license_open_album);
        cameraStub = (ViewStub) contentView.findViewById(R.id.take_license_view_stub);
        maskView = (MaskView) contentView.findViewById(R.id.take_license_mask);

        shutterButton.setOnClickListener(this);
        openAlbumButton.setOnClickListener(this);

        loadingDialog = new LoadingDialog2();
        loadingDialog.setListener(new LoadingDialogListener(this));
    }

    private synchronized boolean isCaptureEnabled() {
        return captureEnabled;
    }

    /**
     * Does nothing when the activity is not a TakeLicenseHost; deny is only passed on for a
     * denial, where true marks it as permanent.
     */
    final void notifyHostResult(boolean granted, boolean deny) {
        if (getActivity() instanceof TakeLicenseHost) {
            if (granted)
                ((TakeLicenseHost) getActivity()).onPermissionGranted();
            else {
                LogUtils.e("\u521d\u59cb\u5316\u76f8\u673a", "\u62d2\u7edd\u6743\u9650");
                ((TakeLicenseHost) getActivity()).onPermissionDenied(deny);
            }
        }
    }

    final void processCapturedBytes(byte[] capturedImage) {
        // The task gets a strong and a weak reference to this fragment; it checks the weak one
        // before doing work and in its failure path.
        WeakReference fragmentRef = new WeakReference<>(this);
        CallalinConfig.execute(new ImageProcessTask(this, fragmentRef, capturedImage));
    }

    /**
     * Called from onPause and 100 ms after each capture; clearing cameraStarted lets startCamera
     * run again.
     */
    public void stopCamera() {
        cameraView.stop();
        setCameraStarted(false);
    }

    public void setBucketSticker(String bucketSticker) {
        this.bucketSticker = bucketSticker;
    }

    public void setBucketStickerKey(String bucketStickerKey) {
        this.bucketStickerKey = bucketStickerKey;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x101) {
            // A null result intent returns without any change.
            if (data == null) return;
            List<String> photoList = data.getStringArrayListExtra("image_selected");
            if (CollectionUtils.isEmpty(photoList)) {
                Toast.makeText(CallalinConfig.getContext(), "\u8bf7\u91cd\u65b0\u4ece\u76f8\u518c\u4e2d\u9009\u62e9\u5408\u9002\u7684\u56fe\u7247", Toast.LENGTH_SHORT).show();
                LogUtils.w(TAG, "onImageSelected: photoList = null");
                return;
            }
            String imagePath = photoList.get(0);
            if (TextUtils.isEmpty(imagePath)) {
                Toast.makeText(CallalinConfig.getContext(), "\u8bf7\u91cd\u65b0\u4ece\u76f8\u518c\u4e2d\u9009\u62e9\u5408\u9002\u7684\u56fe\u7247", Toast.LENGTH_SHORT).show();
                LogUtils.w(TAG, "onImageSelected: imagePath = null");
                return;
            }
            // Set before parsing so that onResume, which runs after this result is delivered, does
            // not restart the camera.
            isParsing = true;
            maskView.setShowGuide(false);
            showDialogSafely(getFragmentManager(), loadingDialog, "loading_dialog");
            shutterButton.setVisibility(View.GONE);
            openAlbumButton.setVisibility(View.GONE);
            File file = new File(imagePath);
            // Unlike the camera path, the picked file is parsed as is, with no rotation or
            // cropping.
            AsyncApiRunner.execute(new ParseTask(this, file));
        }
    }

    @Override
    public void onClick(View v) {
        // Each button also sends a local broadcast, whether or not capturePhoto actually took a
        // picture.
        int id = v.getId();
        if (id == R.id.take_license_shutter) {
            capturePhoto();
            Intent broadcast = new Intent("ACTION_TAKE_LICENSE_TAKE_PICTURE");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(broadcast);
        } else if (id == R.id.take_license_open_album) {
            openImageSelector();
            Intent broadcast = new Intent("ACTION_TAKE_LICENSE_ALBUM");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(broadcast);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, usedByViewPager stays false and errorToast stays null.
        if (getArguments() == null) return;
        usedByViewPager = getArguments().getBoolean("key_extra_is_used_by_view_pager", false);
        errorToast = getArguments().getString("key_extra_error_toast", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.takepicture__fragment_take_license, container, false);
        initView();
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraView != null) {
            stopCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A parse in progress or a pending permission request keeps the camera stopped.
        if (isParsing) return;

        if (permissionRequesting) return;

        // In a ViewPager only the visible page goes on; the first time it requests permission, and
        // later resumes start the camera.
        if (usedByViewPager) {
            boolean hint = getUserVisibleHint();
            if (hint) {
                if (cameraView == null) {
                    requestPermission();
                } else {
                    startCamera(true);
                }
            }
        } else {
            if (cameraView == null) {
                requestPermission();
            } else {
                startCamera(true);
            }
        }
    }

    protected void requestPermission() {
        // Set before the request so that onResume, which runs when the system dialog returns,
        // exits early.
        permissionRequesting = true;
        PermissionUtils.requestPermissions(getActivity(), new LicensePermissionCallback(this), "android.permission.CAMERA");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreateView, while cameraView is null; outside a ViewPager,
        // startCamera then does nothing because of its null check.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (usedByViewPager) {
                if (cameraView == null) {
                    requestPermission();
                } else {
                    startCamera(true);
                }
            } else {
                startCamera(true);
            }
        }
    }

    /**
     * Returns a new, filtered bitmap rotated by alpha degrees; a 90 or 270 turn swaps the sides,
     * so 4000x3000 becomes 3000x4000. A null input, as from a failed decode, returns null.
     */
    final Bitmap rotateBitmap(Bitmap origin, int alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(alpha);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * A null result or one with an empty car number counts as a failure. If errorToast is set,
     * that toast replaces the dialog; otherwise the dialog shows its error state, and a fail
     * broadcast is sent. On success the dialog is dismissed, the callback is called if one is set,
     * and the data is broadcast under KEY_TAKE_LICENSE_PARSED_DATA. isParsing is cleared in every
     * case.
     */
    final void onParseResult(ParseLicenseData data) {
        if (data == null || StringUtils.isEmpty(data.getCarno())) {
            Intent broadcast;
            if (StringUtils.isNotEmpty(errorToast)) {
                ToastUtils.showToast(errorToast);
                loadingDialog.dismiss();
            } else {
                loadingDialog.showError();
            }
            broadcast = new Intent("ACTION_TAKE_LICENSE_FAIL");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(broadcast);
        } else {
            loadingDialog.dismiss();

            if (callback != null) {
                LogUtils.d(TAG, "parseFinished: " + data.toString());
                callback.onLicenseParsed(data);
            }
            Intent broadcast = new Intent("ACTION_TAKE_LICENSE_FINISH");
            broadcast.putExtra("KEY_TAKE_LICENSE_PARSED_DATA", data);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(broadcast);
        }
        isParsing = false;
    }

    public void setCallback(ParseCallback callback) {
        this.callback = callback;
    }

    public interface ParseCallback {
        void onLicenseParsed(ParseLicenseData data);
    }

    /**
     * Runs a LicenseParseApi request through AsyncApiRunner; both outcomes end in onParseResult,
     * and an API failure is passed on as null.
     */
    static final class ParseTask extends ContextApiTask<TakeLicenseFragment, ParseLicenseData> {

        /**
         * Null for the camera path; request() then uses the cropped capture file instead.
         */
        private File file;

        ParseTask(TakeLicenseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onApiSuccess(ParseLicenseData data) {
            get().onParseResult(data);
        }

        @Override
        public void onApiFailure(Exception e) {
            get().onParseResult(null);
        }

        ParseTask(TakeLicenseFragment fragment, File file) {
            super(fragment);
            this.file = file;
        }

        @Override
        public ParseLicenseData request() throws Exception {
            // Without an explicit file, the cropped camera capture is parsed
            if (file == null) {
                LogUtils.d(TAG, "is take picture, file is null");
                file = new File(CallalinConfig.getContext().getCacheDir(), ".add_car_license.jpeg");
            }

            ParseLicenseData data;
            // The bucket variant is used only when both values are non-empty; otherwise the plain
            // parse runs.
            if (TextUtils.isEmpty(get().bucketSticker)
                    || TextUtils.isEmpty(get().bucketStickerKey)) {
                data = new LicenseParseApi().parse(file);
            } else {
                data = new LicenseParseApi().parseWithBucket(file, get().bucketSticker, get().bucketStickerKey);
            }
            return data == null ? null : data;
        }
    }

    /**
     * Removes any fragment already under the tag in the same transaction before showing the
     * dialog. If showing throws, the error is only logged.
     */
    private static void showDialogSafely(FragmentManager fm, DialogFragment dialogFragment, String tag) {
        FragmentTransaction ta = fm.beginTransaction();
        Fragment prevFragment = fm.findFragmentByTag(tag);
        if (prevFragment != null) ta.remove(prevFragment);
        try {
            dialogFragment.show(ta, tag);
        } catch (Exception e) {
            LogUtils.e("RiverStone", "show dialog error: " + e.getMessage());
        }
    }
}
