/*
 * Bridges DecoderImpl to native code. The class initializer loads the tnpn library and calls
 * loadClass once, and each constructor calls nInit, so nInit has run before any interface call on
 * that instance.
 */
package cn.callalin.android.video.jni;

import androidx.annotation.Keep;

@Keep
public class NativeDecoder implements DecoderImpl {
    static {
        System.loadLibrary("tnpn");
        // Must follow loadLibrary, since a native method cannot be linked before its library is
        // loaded.
        loadClass();
    }

    private static native void loadClass();

    // 供native代码使用
    private long mPtr;

    public NativeDecoder() {
        nInit();
    }

    public native void nInit();

    @Override
    public native void d(byte[] data, int offset, int length, long pts);

    @Override
    public native int h(byte[] sps_pps);

    @Override
    public native int p(byte[] videoFrameBuf);
}
