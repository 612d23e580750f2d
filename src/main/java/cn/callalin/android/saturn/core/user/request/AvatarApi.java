/*
 * Sends image bytes to one of two server paths through BaseApi.post, base64-encoded as the "image"
 * form field, and reads the response data as an ImageUploadResult; both public methods share one
 * private helper and differ only in the path.
 */
package cn.callalin.android.saturn.core.user.request;

import android.util.Base64;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.core.user.api.data.ImageUploadResult;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Uploads pictures (sent base64-encoded in a form).
 */
public class AvatarApi extends BaseApi {

    public ImageUploadResult uploadImage(byte[] image) throws ApiException, HttpException, InternalException {
        return upload("/api/open/upload/image.htm", image);
    }

    /** An avatar: the server keeps it as the signed-in user's avatar. */
    public ImageUploadResult uploadAvatar(byte[] image) throws ApiException, HttpException, InternalException {
        return upload("/api/open/upload/avatar.htm", image);
    }

    private ImageUploadResult upload(String path, byte[] image) throws ApiException, HttpException, InternalException {
        // NO_WRAP omits the line breaks that the default Base64 flags insert every 76 characters,
        // so the field is one unbroken string.
        return post(path, "image", Base64.encodeToString(image, Base64.NO_WRAP)).getData(ImageUploadResult.class);
    }
}
