/*
 * Declares the kept three-method interface that NativeDecoder implements with native methods.
 */
package cn.callalin.android.video.jni;

import androidx.annotation.Keep;

@Keep
public interface DecoderImpl {
    int h(byte[] extraData);

    int p(byte[] yuvData);

    void d(byte[] data, int offset, int length, long pts);
}
