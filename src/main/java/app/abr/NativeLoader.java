package app.abr;

public class NativeLoader {

    public static volatile boolean loaded;
    // Text of the last failure while loading the native library
    public static volatile String loadError = "";

    /**
     * Synchronized so concurrent callers load only once. After a failure, loaded stays false and
     * the next call tries again.
     */
    public static synchronized void loadNativeLibrary() {
        if (loaded) {
            return;
        }
        // Catches Throwable because loadLibrary fails with UnsatisfiedLinkError, which is an
        // Error, not an Exception.
        try {
            System.loadLibrary("abrmodule");
            loaded = true;
        } catch (Throwable t) {
            loadError = t.toString();
        }
    }
}
