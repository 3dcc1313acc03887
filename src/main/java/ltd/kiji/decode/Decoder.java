/*
 * Loads the native kicore library during class initialization and exposes two native methods
 * backed by it.
 */
package ltd.kiji.decode;

import android.content.res.AssetManager;

public class Decoder {
    /**
     * Stays false if loading failed; calling either native method then throws
     * UnsatisfiedLinkError.
     */
    public static boolean libraryLoaded;
    static {
        try {
            System.loadLibrary("kicore");
            libraryLoaded = true;
        } catch (Throwable throwable) {
            libraryLoaded = false;
            throwable.printStackTrace();
        }
    }
    public static native void decodeNative(byte[] data, int size, int rotation, long address);
    public static native String getAllJsonNative(AssetManager assetManager, String cacheDir);
}
