/*
 * Drives three image flows for a fragment: album pick through SelectImageActivity (request 1988),
 * camera capture (1990) and cropping in ClipActivity (1989). Each start method launches an
 * activity for result. The matching get*Result method takes the fragment's onActivityResult
 * arguments and returns a File only when the request code matches and the result is RESULT_OK;
 * otherwise it returns null. Capture keeps its target file in a static field between the start
 * call and the result call. Two helpers write a bitmap to a PNG file and shrink large image files
 * to JPEG bytes.
 */
package cn.callalin.android.saturn.core.user.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import cn.callalin.android.album.library.activity.SelectImageActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.FileProviderUtils;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.saturn.core.utils.FileDirs;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ClipImageHelper {

    /**
     * Set by startCapture and returned by getCaptureResult, which ignores the result intent, so
     * this field is the only link between the two calls.
     */
    private static File cameraOutputFile;

    public static void launchClip(Fragment fragment, File file, String title) {
        Intent intent = new Intent(
                fragment.getActivity(), ClipActivity.class);
        // The crop screen gets the source as a file Uri and the title under its own extra key, and
        // its result comes back under request code 1989 for getClipResult.
        intent.setData(Uri.fromFile(file));
        intent.putExtra("__extra_left_photo_text__", title);
        fragment.startActivityForResult(intent, 1989);
    }

    public static File getPickResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1988) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data == null) {
            return null;
        }
        // The selector returns paths under image_selected; only the first is used, which matches
        // the count of 1 that startPick asks for.
        ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("image_selected");
        if (CollectionUtils.isEmpty(stringArrayListExtra)) {
            return null;
        }
        String path = stringArrayListExtra.get(0);
        return new File(path);
    }

    public static File getCaptureResult(int requestCode, int resultCode, Intent data) {
        if (1990 != requestCode) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        return cameraOutputFile;
    }

    public static File startCapture(Fragment fragment) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = createTempFile("jpg");
        // The camera is given a content Uri from FileProviderUtils for the temp file and writes
        // the photo there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(fragment.getContext(), file));
        fragment.startActivityForResult(intent, 1990);
        cameraOutputFile = file;
        return file;
    }

    public static void startPick(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), SelectImageActivity.class);
        intent.putExtra("image_select_count", 1);
        fragment.startActivityForResult(intent, 1988);
    }

    /**
     * Returns null for a null or zero-size bitmap, or when the PNG file is missing or empty
     * afterwards. Compress errors are reported and swallowed, while a failure in close propagates
     * to the caller.
     */
    public static File saveBitmapToFile(Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }

        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = createTempFile("png");
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            ErrorReporter.e(e);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }

        if (file != null) {
            if (!file.exists()) {
                return null;
            }
            if (file.length() == 0) {
                return null;
            }
        }

        return file;
    }

    /**
     * Names the file from the current time in milliseconds plus the extension and places it in the
     * image directory, creating that directory if needed; the file itself is not created here.
     */
    private static File createTempFile(String ext) {
        String name = System.currentTimeMillis() + "." + ext;
        File dir = FileDirs.getImageDir(CallalinConfig.getContext());
        dir.mkdirs();
        return new File(dir, name);
    }

    public static byte[] compressImage(File file) throws Exception {
        long length = file.length();
        // 300 * 1024 is 307200 bytes. A 400 KB file is decoded, resized to exactly 512 by 512 and
        // re-encoded as JPEG at quality 100, while a file of 307200 bytes or less is returned as
        // read.
        if (length > 300 * 1024L) {
            Bitmap baseImg = BitmapFactory.decodeFile(file.getAbsolutePath());
            // An undecodable file over the limit ends in a RuntimeException rather than a null.
            if (baseImg == null) {
                throw new RuntimeException();
            }
            Bitmap bitmap = Bitmap.createScaledBitmap(baseImg, 512, 512, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        }
        return FileUtils.readBytes(file);
    }

    public static File getClipResult(int requestCode, int resultCode, Intent data) {
        if (1989 != requestCode) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        return new File(path);
    }
}
