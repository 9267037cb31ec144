/*
 * Keeps configuration values in static fields shared across the process, each read by a static
 * getter and replaced by a matching static setter, so a value set by one caller is what every
 * later reader gets. Setters store values as given, without range checks.
 */
package app.abr;

public class AbrConfig {
    public static int getMaxRetries() {
        return maxRetries;
    }
    public static void setBandwidthFactor(float f) {
        bandwidthFactor = f;
    }
    public static void setMaxRetries(int retries) {
        maxRetries = retries;
    }
       public static int getBufferSize() {
        return bufferSize;
    }
    public static void setSwitchThreshold(float threshold) {
        switchThreshold = threshold;
    }
    public static void setBufferSize(int size) {
        bufferSize = size;
    }

    public static int getCacheSize() {
        return cacheSize;
    }
    public static void setUpSwitchRatio(float ratio) {
        upSwitchRatio = ratio;
    }
    public static void setCacheSize(int size) {
        cacheSize = size;
    }


    public static int getMinBitrate() {
        return minBitrate;
    }
    public static void setDownSwitchRatio(float ratio) {
        downSwitchRatio = ratio;
    }
    public static void setMinBitrate(int bitrate) {
        minBitrate = bitrate;
    }


    public static int getStartLevel() {
        return startLevel;
    }
    public static void setStartLevel(int level) {
        startLevel = level;
    }

       public static int getTimeout() {
        return timeout;
    }
    public static void setTimeout(int value) {
        timeout = value;
    }


    public static float getBandwidthFactor() {
        return bandwidthFactor;
    }
    public static void setMaxWidth(int width) {
        maxWidth = width;
    }
    public static float getSwitchThreshold() {
        return switchThreshold;
    }
    public static void setMaxHeight(int height) {
        maxHeight = height;
    }
    public static float getUpSwitchRatio() {
        return upSwitchRatio;
    }
    public static float getDownSwitchRatio() {
        return downSwitchRatio;
    }
    public static int getMaxWidth() {
        return maxWidth;
    }
    public static int getMaxHeight() {
        return maxHeight;
    }

    private static int maxRetries = 3;

    /**
     * bufferSize, cacheSize, timeout, maxWidth and maxHeight have no initializer, so their getters
     * return 0 until set.
     */
    private static int bufferSize;

    private static int cacheSize;

    private static int minBitrate = 1;

    private static int startLevel = 2;
    
    private static int timeout;

    /**
     * The float settings start at these literal values and a setter replaces each one outright,
     * with nothing tying them to one another, e.g. upSwitchRatio may be set below downSwitchRatio.
     */
    private static float bandwidthFactor = 0.9f;

    private static float switchThreshold = 9.0f;

    private static float upSwitchRatio = 2.0F;
    private static float downSwitchRatio = 1.0f;

    /**
     * Width and height are set independently, so after setMaxWidth alone getMaxHeight still
     * returns 0.
     */
    private static int maxWidth;
    private static int maxHeight;
}
