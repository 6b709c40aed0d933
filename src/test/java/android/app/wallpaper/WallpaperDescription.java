package android.app.wallpaper;

/**
 * Test environment only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 (SDK 36)
 * type in a method signature, and the SDK 35 framework jar the tests run on lacks it, so
 * WallpaperManager could not load. The type only has to exist.
 */
public final class WallpaperDescription {
}
