/*
 * Compile-time constants naming the application id and a release, non-debug build.
 */
package app.config;

public final class BuildInfo {

    public static final String applicationId = "com.example.app";

    public static final String buildType = "release";

    public static final boolean debug = false;

}
