/*
 * Test-only placeholder for Android 16's android.app.wallpaper.WallpaperDescription: Robolectric
 * 4.18.1's ShadowWallpaperManager names it in method signatures and the SDK 35 runtime lacks it, so
 * android.app.WallpaperManager could not be initialised under Robolectric. Nothing calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
