/*
 * Wraps a Bitmap as a ShareResource, the one kind ShareManager writes out as an image.
 */
package cn.callalin.android.share.callalin_share_sdk.resource;

import android.graphics.Bitmap;

public class ShareResourceFactory {

    public static ShareResource<Bitmap> fromBitmap(Bitmap bitmap) {
        return new ShareResource<>(bitmap);
    }
}
