package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 type, which the SDK 35 jar lacks;
 * the type alone lets the shadow load on SDK 35.
 */
public final class WallpaperDescription {
}
