package share.sdk.core.platform.internal.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Thumbnails within the platforms' limits: 32 KB for a message, 128 KB for a mini program cover.
 * A missing or unreadable image gives null (the message goes without one).
 */
public class ThumbHelper {

    public static byte[] getThumbData(String path) {
        return compress(path, 150, 32 * 1024);
    }

    public static byte[] getProgramThumbData(String path) {
        return compress(path, 500, 128 * 1024);
    }

    private static byte[] compress(String path, int maxSide, int maxBytes) {
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        float scale = Math.min(1f, (float) maxSide / Math.max(source.getWidth(), source.getHeight()));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)),
                Math.max(1, (int) (source.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 20) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes || quality <= 10) {
                return out.toByteArray();
            }
        }
    }
}
