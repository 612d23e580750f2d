// Stands in for the gif library's native decoder (an Android-only .so): no source opens, so gif views show plain drawables.
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Each opener throws an OPEN_FAILED GifIOException, even for valid GIF data, which the real
 * library decodes.
 */
final class GifInfoHandle {
    GifInfoHandle(AssetFileDescriptor afd) throws GifIOException { throw failed(); }
    GifInfoHandle(FileDescriptor fd) throws GifIOException { throw failed(); }
    GifInfoHandle(byte[] bytes) throws GifIOException { throw failed(); }
    GifInfoHandle(ByteBuffer buffer) throws GifIOException { throw failed(); }
    GifInfoHandle(String path) throws GifIOException { throw failed(); }
    GifInfoHandle(InputStream stream) throws GifIOException { throw failed(); }

    static GifInfoHandle openUri(ContentResolver resolver, Uri uri) throws GifIOException { throw failed(); }

    private static GifIOException failed() {
        return new GifIOException(GifError.OPEN_FAILED.errorCode, "no native gif decoder on this host");
    }
}
