// Test class path only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 type in its
// methods, and the SDK 35 android-all jar lacks it, so WallpaperManager could not load. This empty
// type lets the shadow load; nothing uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
